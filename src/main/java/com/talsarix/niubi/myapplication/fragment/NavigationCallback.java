/*
 * OkHttp callback for NavigationFragment's navigation request. A network error, a non-2xx status,
 * a parsed result and a parse failure are each passed to MainThreadTask with their own kind, from
 * 2 to 5, and run on the UI thread. The body is read and parsed with the fragment's Gson on the
 * OkHttp thread, so only the finished result reaches the UI thread. Every path first checks
 * getActivity(), and if the fragment has no activity the outcome is dropped without being shown.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.activity.MainThreadTask;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import util.LogUtils;

public final class NavigationCallback implements Callback {
    public final NavigationFragment owner;

    public NavigationCallback(NavigationFragment navigationFragment) {
        this.owner = navigationFragment;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        Log.e("IndexFragment", "网络请求失败: " + e.getMessage());
        Fragment fragment = this.owner;
        // A fragment that is already detached has no activity to run on, so the failure is only
        // logged.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new MainThreadTask(this, e, 2));
        }
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) throws IOException {
        NavigationFragment fragment = this.owner;
        // A non-2xx status is reported without reading the body.
        if (!response.isSuccessful()) {
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MainThreadTask(this, response, 3));
                return;
            }
            return;
        }
        // string() reads the whole body on this background thread, which keeps blocking I/O off
        // the UI thread.
        String body = response.body().string();
        LogUtils.logConcat("响应数据: ", body, "IndexFragment");
        try {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // NavigationResponse objects for the list rather than plain maps.
            NavigaResponse navigaResponse = (NavigaResponse) fragment.gson.fromJson(body, new TypeToken<NavigaResponse<List<NavigationResponse>>>() {
            }.getType());
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MainThreadTask(this, navigaResponse, 4));
            }
        } catch (Exception e) {
            Log.e("IndexFragment", "JSON解析失败: " + e.getMessage());
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MainThreadTask(this, e, 5));
            }
        }
    }
}
