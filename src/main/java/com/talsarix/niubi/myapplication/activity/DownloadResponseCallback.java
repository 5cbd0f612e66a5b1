/*
 * Handles OkHttp responses for two DownloadActivity requests, chosen by mode: 0 loads the
 * advertisement list, and any other mode loads game tags. Each branch parses JSON with Gson on the
 * callback thread. Only on success does it hand the parsed object to a TaskRunnable on the UI
 * thread, with code 18 for ads and 23 for tags. The helper methods pick a UiMessageRunnable mode
 * or a TaskRunnable code depending on whether mode is 3.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import app.runner.TaskRunnable;
import helper.LogHelper;
import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementListResponse;
import com.talsarix.niubi.myapplication.GameModel.GameTagResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Handles network responses for DownloadActivity async requests.
 */
public final class DownloadResponseCallback implements Callback {

    public final DownloadActivity activity;
    /**
     * Selects both the response branch and the helper codes: 0 for ads, 3 for the alternate helper
     * codes, and anything else for tags.
     */
    public final int mode;

    public DownloadResponseCallback(DownloadActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Mode 3 posts UiMessageRunnable mode 0 and other modes post mode 1; both of those show the
     * text as an error toast.
     */
    public void onFailure(String text) {
        switch (mode) {
            case 3:
                activity.runOnUiThread(new UiMessageRunnable(text, 0));
                break;
            default:
                activity.runOnUiThread(new UiMessageRunnable(text, 1));
                break;
        }
    }

    /**
     * Writes isFavorite to activity.ready and id to activity.errorMessage, then logs both.
     */
    public void updateFavoriteStatus(String id, boolean isFavorite) {
        activity.ready = isFavorite;
        activity.errorMessage = id;
        Log.d("DownloadActivity", "Favorite status: " + activity.ready + ", id: " + activity.errorMessage);
    }

    /**
     * Mode 3 posts TaskRunnable code 24 with the raw response string, and other modes post code
     * 25.
     */
    public void postUiUpdate(String response) {
        switch (mode) {
            case 3:
                activity.runOnUiThread(new TaskRunnable(this, response, 24));
                break;
            default:
                activity.runOnUiThread(new TaskRunnable(this, response, 25));
                break;
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure is only logged; nothing is shown and nothing is retried.
        switch (mode) {
            case 0:
                Log.e("DownloadActivity", "广告加载失败: " + e.getMessage(), e);
                break;
            default:
                Log.e("DownloadActivity", "加载标签失败: " + e.getMessage());
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (mode) {
            case 0:
                // Once the activity is destroyed, the response is closed and discarded, so no UI
                // task is posted.
                if (activity.destroyed) {
                    response.close();
                    return;
                }
                Log.d("DownloadActivity", "收到广告响应，状态码: " + response.code());
                if (!response.isSuccessful()) {
                    Log.e("DownloadActivity", "广告请求失败，状态码: " + response.code());
                    response.close();
                    return;
                }
                {
                    // This read is outside the try, so an IOException from string() leaves
                    // onResponse as a thrown exception instead of being logged below.
                    String adJson = response.body().string();
                    LogHelper.logJoined("广告响应数据: ", adJson, "DownloadActivity");
                    try {
                        Gson gson = new Gson();
                        AdvertisementListResponse adResponse = gson.fromJson(adJson, AdvertisementListResponse.class);
                        // Success requires isSuccess() and a non-null list; otherwise the server
                        // message, or "null", is logged.
                        if (adResponse != null && adResponse.isSuccess() && adResponse.getData() != null) {
                            Log.d("DownloadActivity", "广告数据解析成功，数量: " + adResponse.getData().size());
                            activity.runOnUiThread(new TaskRunnable(this, adResponse, 18));
                        } else {
                            Log.e("DownloadActivity", "广告API响应异常: " + (adResponse != null ? adResponse.getMessage() : "null"));
                        }
                    } catch (Exception e) {
                        Log.e("DownloadActivity", "广告JSON解析失败: " + e.getMessage(), e);
                    }
                }
                break;
            default:
                if (!response.isSuccessful()) {
                    Log.e("DownloadActivity", "加载标签响应失败，响应码: " + response.code());
                    response.close();
                    return;
                }
                try {
                    String responseData = response.body().string();
                    Log.d("DownloadActivity", "标签响应: " + responseData);
                    Gson gson = new Gson();
                    GameTagResponse tagResponse = gson.fromJson(responseData, GameTagResponse.class);
                    // Code 0 with non-null data is treated as success; any other code logs the
                    // server message, or a fallback text when parsing gave null.
                    if (tagResponse != null && tagResponse.getCode() == 0 && tagResponse.getData() != null) {
                        Log.d("DownloadActivity", "成功加载 " + tagResponse.getData().size() + " 个标签");
                        activity.runOnUiThread(new TaskRunnable(this, tagResponse, 23));
                    } else {
                        String errorMsg = (tagResponse != null) ? tagResponse.getMessage() : "未知错误";
                        Log.e("DownloadActivity", "标签接口返回错误: " + errorMsg);
                    }
                } catch (Exception e) {
                    Log.e("DownloadActivity", "解析标签响应失败", e);
                }
                break;
        }
    }
}
