/*
 * Handles the answer to a request for the user's own rating of a game. The body is read and parsed
 * as a JSON tree on OkHttp's thread. The rating is rounded to a whole number of stars, and the
 * star update is posted to the main thread. Each failure, bad status or shape mismatch is only
 * logged or ignored.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Reads the user's own rating of the game ({"data":{"rating":n}}) and lights that many stars. */
public final class RatingCallback implements Callback {
    public final CommentFragment fragment;

    public RatingCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("AppcommentFragment", "加载用户评分失败: " + e.getMessage());
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read before the status check, so it is consumed and closed on the error path
        // as well.
        String body = response.body().string();
        if (!response.isSuccessful()) {
            Log.w("AppcommentFragment", "加载用户评分失败, 状态码: " + response.code());
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            JsonElement data = json.get("data");
            // A missing or non-object data, or a missing or null rating, ends without changing the
            // stars.
            if (data == null || !data.isJsonObject()) return;
            JsonElement value = data.getAsJsonObject().get("rating");
            if (value == null || value.isJsonNull()) return;
            // Math.round rounds half up: 3.5 becomes 4 stars, 3.4 becomes 3.
            int rating = Math.round(value.getAsFloat());
            // The stars are views, so they are changed on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> {
                // The view may be gone by the time the answer arrives.
                if (fragment.ratingBars != null) {
                    fragment.updateRatingStars(rating);
                }
            });
        } catch (RuntimeException e) {
            Log.e("AppcommentFragment", "解析用户评分失败: " + e.getMessage());
        }
    }
}
