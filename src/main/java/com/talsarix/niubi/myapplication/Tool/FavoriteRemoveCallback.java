package com.talsarix.niubi.myapplication.Tool;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.talsarix.niubi.myapplication.UserModel.FavoriteResponse;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Result of removing the game page's game from the favourites: a toast either way; success clears the page's favourite state. */
public final class FavoriteRemoveCallback implements Callback {
    public final ApiClient apiClient;
    public final DownloadResponseCallback callback;

    public FavoriteRemoveCallback(ApiClient apiClient, DownloadResponseCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DownloadActivity", "取消收藏请求失败: " + e.getMessage());
        callback.onFailure("取消收藏失败，请检查网络");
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
                callback.postUiUpdate("已取消收藏");
            } else {
                callback.onFailure("取消收藏失败: " + (result != null && result.getMessage() != null
                        ? result.getMessage() : "响应码 " + response.code()));
            }
        } catch (JsonParseException e) {
            callback.onFailure("取消收藏失败: 响应码 " + response.code());
        }
    }
}
