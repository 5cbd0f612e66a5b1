/*
 * Receives the OkHttp reply of the version check on a background thread and parses it into a
 * VersionResponse. It then switches to the UI thread to run either the update step or loadPopups.
 * A network failure, a non-2xx status, a null body, a result that is not a success and a Gson
 * parse error all end in loadPopups. isNewer does the comparison, using number to turn each dotted
 * part into an int.
 */
package com.talsarix.niubi.myapplication;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.UpDateModel.VersionResponse;

import java.io.IOException;

import app.runner.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The answer to the version check: a version newer than the installed one opens the update
 * dialog (TaskRunnable 14); otherwise the home popups follow at once.
 */
public final class VersionDialogHolder implements Callback {
    public final HomeActivity activity;

    public VersionDialogHolder(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("HomeActivity", "检查更新失败: " + e.getMessage());
        activity.runOnUiThread(activity::loadPopups);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        VersionResponse version = null;
        // try-with-resources closes the body on every path, including when parsing throws.
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                NavigaResponse<VersionResponse> result = activity.gson.fromJson(body.string(),
                        new TypeToken<NavigaResponse<VersionResponse>>() { }.getType());
                if (result != null && result.isSuccess()) {
                    version = result.getData();
                }
            }
        } catch (RuntimeException e) {
            Log.e("HomeActivity", "解析版本信息失败: " + e.getMessage());
        }
        if (version != null && isNewer(version.getVersion(), activity.getVersionName())) {
            activity.runOnUiThread(new TaskRunnable(this, version, 14));
        } else {
            activity.runOnUiThread(activity::loadPopups);
        }
    }

    /** Whether dotted version remote is above local, number by number: "1.10" is above "1.9". */
    public static boolean isNewer(String remote, String local) {
        // A missing or empty remote version is never newer, so no dialog is shown for it.
        if (remote == null || remote.isEmpty()) {
            return false;
        }
        String[] a = remote.split("\\.");
        String[] b = local.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0"; the first part that differs decides,
        // e.g. "1.10" against "1.9" compares 10 with 9 and returns true.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? number(a[i]) : 0;
            int y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        // Equal versions are not newer.
        return false;
    }

    private static int number(String part) {
        // Keeps only the leading digits: "3-beta" becomes "3", while "rc1" becomes "" and so
        // counts as 0.
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
