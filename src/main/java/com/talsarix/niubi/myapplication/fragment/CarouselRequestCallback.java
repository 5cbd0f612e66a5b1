/*
 * Handles the carousel request result. On success, it keeps only the active entries, sorts them
 * and posts the list through fragment.postToMain. On failure, it logs and posts a DelayedRunnable
 * built on this callback. A response that parses but reports failure, and a parse exception, are
 * only logged.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import dispatch.DelayedRunnable;

public final class CarouselRequestCallback implements ResponseCallback {
        public final IndexSelectedFragment fragment;

        public CarouselRequestCallback(IndexSelectedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onFailure() {
            Log.e("IndexSelectedFragment", "轮播图加载失败: 请求失败，已重试2次");
            DelayedRunnable retryTask = new DelayedRunnable(this, 26);
            fragment.postToMain(retryTask);
        }

        @Override
        public final void onSuccess(String json) {
            IndexSelectedFragment fragment = this.fragment;
            try {
                // Gson is given the Type from NavigaResponseType rather than a plain class, so the
                // parse follows that Type, including any generic parameters it carries.
                Type type = new NavigaResponseType(this).getType();
                NavigaResponse response = (NavigaResponse) fragment.gson.fromJson(json, type);
                StringBuilder builder = new StringBuilder("API响应解析成功，code: ");
                String nullText = "null";
                Log.d("IndexSelectedFragment", builder.append(response != null ? (Object) Integer.valueOf(response.getCode()) : "null").toString());
                if (response != null && response.isSuccess() && response.getData() != null) {
                    Log.d("IndexSelectedFragment", "数据列表大小: " + ((List) response.getData()).size());
                    // Inactive entries are dropped: three entries with two active give a
                    // two-element list. An empty list is still sorted and posted.
                    ArrayList list = new ArrayList<>();
                    for (CarouselGameResponse response1 : (List<CarouselGameResponse>) response.getData()) {
                        if (response1.isActive()) {
                            list.add(response1);
                            Log.d("IndexSelectedFragment", "激活的轮播图: " + response1.getTitle() + ", 图片URL: " + response1.getImageUrl());
                        }
                    }
                    // The list is sorted in place before it is handed to the main-thread task.
                    list.sort(new androidx.compose.ui.node.a_2(10));
                    fragment.postToMain(new com.talsarix.niubi.myapplication.activity.MainThreadTask(this, list, 13));
                } else {
                    Log.e("IndexSelectedFragment", "API响应异常: " + (response != null ? response.getMessage() : nullText));
                }
            } catch (Exception e) {
                Log.e("IndexSelectedFragment", "JSON解析失败: " + e.getMessage(), e);
            }
        }
}
