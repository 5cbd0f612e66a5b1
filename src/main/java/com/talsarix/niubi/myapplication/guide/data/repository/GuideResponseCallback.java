/*
 * Base of the guide API callbacks. onResponse reads the whole body, parses it as a JSON object and
 * decides between success and error; subclasses only say, through result(), how the "data" element
 * becomes the result. Every outcome, including a transport failure or a parse error, ends in post,
 * which calls exactly one of onSuccess or onError on the main thread.
 */
package com.talsarix.niubi.myapplication.guide.data.repository;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsarix.niubi.myapplication.guide.callback.ResultCallback;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a {"code","message","data"} answer of the guide API and hands the result, or the error
 * message, to the callback on the main thread.
 */
public abstract class GuideResponseCallback implements Callback {
    public final GuideRepository repository;
    public final ResultCallback callback;

    protected GuideResponseCallback(GuideRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    /** The result to hand on, made from the answer's data. */
    protected abstract Serializable result(JsonElement data);

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("GuideRepository", "请求失败: " + e.getMessage());
        post(null, e.getMessage() != null ? e.getMessage() : "网络错误");
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = response.body().string();
        try {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            JsonElement code = json.get("code");
            // Success needs both a 2xx status and a "code" that is absent or 0. For example, HTTP
            // 200 with {"code":3,"message":"x"} reports "x" as an error.
            if (response.isSuccessful() && (code == null || code.getAsInt() == 0)) {
                post(result(json.get("data")), null);
                return;
            }
            JsonElement message = json.get("message");
            post(null, message != null && !message.isJsonNull() ? message.getAsString() : "状态码 " + response.code());
        } catch (RuntimeException e) {
            Log.e("GuideRepository", "解析响应失败: " + e.getMessage());
            post(null, response.isSuccessful() ? "数据解析失败" : "状态码 " + response.code());
        }
    }

    private void post(Serializable result, String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A null error means success, so a null result is still delivered through onSuccess.
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(result);
            }
        });
    }
}
