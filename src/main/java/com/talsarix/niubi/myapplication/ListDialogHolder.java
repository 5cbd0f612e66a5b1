/*
 * Handles the reply to the popup request from HomeActivity.loadPopups, on OkHttp's worker thread.
 * A good reply is parsed with the activity's Gson, copied, sorted and handed to the UI thread;
 * network, status and parse failures are only logged, so no popup shows.
 */
package com.talsarix.niubi.myapplication;

import android.util.Log;

import com.talsarix.niubi.myapplication.PopupListModel.PopupListResponse;

import java.io.IOException;
import java.util.ArrayList;

import app.runner.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answer to the home popup request: the entries, in display order, go to the list dialog (TaskRunnable 15). */
public final class ListDialogHolder implements Callback {
    public final HomeActivity activity;

    public ListDialogHolder(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("HomeActivity", "获取弹窗失败: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The try-with-resources closes the body on every path, the early returns included.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                Log.w("HomeActivity", "获取弹窗响应码: " + response.code());
                return;
            }
            PopupListResponse result = activity.gson.fromJson(body.string(), PopupListResponse.class);
            if (result == null || !result.isSuccess() || result.getData() == null) {
                return;
            }
            // A copy, so sorting leaves the parsed reply's own list as it was.
            ArrayList list = new ArrayList<>(result.getData());
            list.sort(new androidx.compose.ui.node.a_2(5));
            // Set only after a parsed, successful reply, so loadPopups, which stops once this is
            // non-zero, can still fetch again after any failure.
            HomeActivity.popupSortFlag = 1;
            activity.runOnUiThread(new TaskRunnable(this, list, 15));
        } catch (RuntimeException e) {
            Log.e("HomeActivity", "解析弹窗失败: " + e.getMessage());
        }
    }
}
