/*
 * Runs on an OkHttp thread, then hands each outcome, coded as a small number, to CategoryRunnable
 * on the main thread. It writes fragment.categories before posting, so the runnable can read them.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.app.Activity;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.GameModel.CategoryResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The category request of the category list. The outcome goes to CategoryRunnable on the main
 * thread: 2 with the categories in fragment.categories, 0 when the request failed, 1 for a non-2xx
 * answer, 3 for an unsuccessful one and 4 when it could not be read.
 */
public final class CategoryLoader implements Callback {
    static final String CATEGORIES_URL = "https://api.backend.example/api/v1/categories";
    public final IndexTwoFragment fragment;

    public CategoryLoader(IndexTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("IndexTwoFragment", "获取游戏分类失败: " + e.getMessage());
        post(0);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // try-with-resources closes the body on every return and exception path.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                Log.e("IndexTwoFragment", "获取游戏分类响应码: " + response.code());
                post(1);
                return;
            }
            // string() consumes the body, so it is read only once, straight into Gson.
            NavigaResponse<List<CategoryResponse>> result = fragment.gson.fromJson(body.string(),
                    new TypeToken<NavigaResponse<List<CategoryResponse>>>() { }.getType());
            if (result == null || !result.isSuccess() || result.getData() == null) {
                post(3);
                return;
            }
            // Assigned off the main thread, before the post that shows it.
            fragment.categories = result.getData();
            post(2);
        } catch (Exception e) {
            Log.e("IndexTwoFragment", "解析游戏分类失败", e);
            post(4);
        }
    }

    private void post(int action) {
        Activity activity = fragment.getActivity();
        // The outcome is dropped when the fragment has no activity or its view is not created,
        // since CategoryRunnable would have no views to update.
        if (activity != null && fragment.isViewCreated) {
            activity.runOnUiThread(new CategoryRunnable(this, action));
        }
    }
}
