/*
 * Handles the response to the download-count request. It parses the body with Gson into
 * DownloadCountResponse and, when code is 0 and data is present, stores the total in downloads and
 * posts DeferredActionTask 15 to the UI thread. Network failures, HTTP errors and error bodies are
 * only logged.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.DownloadCountResponse;
import com.google.gson.Gson;

import compat.DeferredActionTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles network responses for DownloadActivity async requests.
 */
public final class DownloadCountCallback implements Callback {

    public final DownloadActivity activity;
    /** The game's download total the server returned, shown by DeferredActionTask 15. */
    public int downloads;

    public DownloadCountCallback(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DownloadActivity", "增加下载计数失败: " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        // An unsuccessful response is closed without reading its body, so the connection is
        // released.
        if (!response.isSuccessful()) {
            Log.e("DownloadActivity", "增加下载计数响应失败，响应码: " + response.code());
            response.close();
            return;
        }
        try {
            // OkHttp's string() reads the whole body and closes it, so no separate close is needed
            // on this path.
            String responseData = response.body().string();
            android.util.Log.d("DownloadActivity", "下载计数响应: " + responseData);

            Gson gson = new Gson();
            DownloadCountResponse resp = gson.fromJson(responseData, DownloadCountResponse.class);

            if (resp != null && resp.getCode() == 0 && resp.getData() != null) {
                android.util.Log.d("DownloadActivity", "下载计数增加成功，当前下载量: " + 
                        resp.getData().getDownloads());
                // The value is written on the OkHttp thread before the task is posted, so the UI
                // task reads the total set here.
                downloads = resp.getData().getDownloads();
                activity.runOnUiThread(new DeferredActionTask(this, 15));
            } else {
                String errorMsg = (resp != null) ? resp.getMessage() : "未知错误";
                android.util.Log.e("DownloadActivity", "下载计数接口返回错误: " + errorMsg);
            }
        } catch (Exception e) {
            android.util.Log.e("DownloadActivity", "解析下载计数响应失败", e);
        }
    }
}
