package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.Tool.GameCacheManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One try of a request from IndexSelectedFragment.enqueueRequest. A failure or a non-2xx answer
 * asks again with the next retry number; a 2xx body is kept in GameCacheManager under the URL, so
 * that an offline start can show it, and handed to the callback.
 */
public final class RetryCallback implements Callback {
    public final IndexSelectedFragment fragment;
    public final int retry;
    public final Request request;
    public final RequestCallback callback;

    public RetryCallback(IndexSelectedFragment fragment, int retry, Request request, RequestCallback callback) {
        this.fragment = fragment;
        this.retry = retry;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.w("IndexSelectedFragment", "请求失败: " + request.url() + " (" + e.getMessage() + ")");
        fragment.enqueueRequest(request, callback, retry + 1);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                Log.w("IndexSelectedFragment", "请求响应码: " + response.code() + " " + request.url());
                fragment.enqueueRequest(request, callback, retry + 1);
                return;
            }
            String json = body.string();
            GameCacheManager.getInstance().putCache(request.url().toString(), json);
            callback.onSuccess(json);
        }
    }
}
