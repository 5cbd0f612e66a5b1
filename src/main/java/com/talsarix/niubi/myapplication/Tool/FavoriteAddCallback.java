package com.talsarix.niubi.myapplication.Tool;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.talsarix.niubi.myapplication.UserModel.FavoriteResponse;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of adding the game page's game to the favourites (FavoriteRemoveCallback: of removing
 * it): a toast either way; success goes to the callback's postUiUpdate, which updates the page's
 * favourite state.
 */
public class FavoriteAddCallback implements Callback {
    public final ApiClient apiClient;
    public final DownloadResponseCallback callback;
    /** The action as the messages name it, and the message of its success. */
    private final String action;
    private final String success;

    public FavoriteAddCallback(ApiClient apiClient, DownloadResponseCallback callback) {
        this(apiClient, callback, "收藏", "收藏成功");
    }

    FavoriteAddCallback(ApiClient apiClient, DownloadResponseCallback callback, String action, String success) {
        this.apiClient = apiClient;
        this.callback = callback;
        this.action = action;
        this.success = success;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DownloadActivity", action + "请求失败: " + e.getMessage());
        callback.onFailure(action + "失败，请检查网络");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        if (response.code() == 401) {
            callback.onFailure("请先登录");
            return;
        }
        try {
            FavoriteResponse result = apiClient.gson.fromJson(body, FavoriteResponse.class);
            if (response.isSuccessful() && result != null && result.getCode() == 0) {
                callback.postUiUpdate(success);
            } else {
                callback.onFailure(action + "失败: " + (result != null && result.getMessage() != null
                        ? result.getMessage() : "响应码 " + response.code()));
            }
        } catch (JsonParseException e) {
            callback.onFailure(action + "失败: 响应码 " + response.code());
        }
    }
}
