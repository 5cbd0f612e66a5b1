/*
 * Handles the answer to a request for a game's rating statistics. The body is read on OkHttp's
 * thread and mapped with the fragment's Gson onto GameRatingStatsResponse. Only a response with
 * code 0 and data reaches the header, through CommentFragment.updateRatingStatsUI on the main
 * thread. Other outcomes are logged or dropped.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talsarix.niubi.myapplication.GameModel.GameRatingStatsResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Reads the game's rating statistics and shows them in the header of the comments tab. */
public final class RatingStatsCallback implements Callback {
    public final CommentFragment fragment;

    public RatingStatsCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("AppcommentFragment", "加载评分统计失败: " + e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read before the status check, so it is consumed on error responses too.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            Log.w("AppcommentFragment", "加载评分统计失败, 状态码: " + response.code());
            return;
        }
        try {
            GameRatingStatsResponse stats = fragment.gson.fromJson(body, GameRatingStatsResponse.class);
            // An empty body makes fromJson return null. A non-zero code or missing data is dropped
            // silently.
            if (stats == null || stats.getCode() != 0 || stats.getData() == null) return;
            // The header views are updated on the main thread.
            new Handler(Looper.getMainLooper()).post(
                    () -> CommentFragment.updateRatingStatsUI(fragment, stats.getData()));
        } catch (RuntimeException e) {
            Log.e("AppcommentFragment", "解析评分统计失败: " + e.getMessage());
        }
    }
}
