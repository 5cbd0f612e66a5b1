/*
 * Receives two kinds of results for the fragment. As an OkHttp Callback, it takes the prefetched
 * first page of the next ranking, which RankingScrollListener starts. For every listed game not
 * yet in fragment.gameDetailCache, it enqueues a detail request. Both OkHttp paths clear
 * fragment.prefetchingAd, so a later scroll can prefetch again. As a ResponseCallback, it parses
 * an advertisement list and passes a successful result to fragment.postToMain.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementListResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingDataItem;
import com.talsarix.niubi.myapplication.HomeModel.RankingDataResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import prefetch.ActivityHolder;

public final class AdPrefetchCallback implements Callback, ResponseCallback {
        public final IndexSelectedFragment fragment;

        public AdPrefetchCallback(IndexSelectedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFailure() {
            Log.e("IndexSelectedFragment", "广告加载失败: 请求失败，已重试2次");
        }

        @Override
        public void onFailure(Call call, IOException e) {
            Log.w("IndexSelectedFragment", "预加载失败: " + e.getMessage());
            // Resetting the flag lets RankingScrollListener start another prefetch. Without it,
            // one failed request would block every later prefetch, because the listener checks
            // this flag first.
            fragment.prefetchingAd = false;
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            boolean successful = response.isSuccessful();
            IndexSelectedFragment fragment = this.fragment;
            if (successful) {
                // body().string() reads and closes the body, so only the unsuccessful branch below
                // needs an explicit close.
                String bodyString = response.body().string();
                try {
                    RankingDataResponse rankingResponse = fragment.gson.fromJson(bodyString, RankingDataResponse.class);
                    // A null response, a failed response or null data is dropped without a log.
                    // The flag is still cleared after the try.
                    if (rankingResponse != null && rankingResponse.isSuccess() && rankingResponse.getData() != null) {
                        List data = rankingResponse.getData();
                        Log.d("IndexSelectedFragment", "预加载成功: " + data.size() + "条数据，开始预加载游戏详情");
                        for (RankingDataItem item : (List<RankingDataItem>) data) {
                            // Games already in the memory cache are skipped, so a detail loaded
                            // earlier is not requested again.
                            if (!fragment.gameDetailCache.containsKey(item.getGame_id())) {
                                String gameId = item.getGame_id();
                                if (!fragment.gameDetailCache.containsKey(gameId)) {
                                    String url = androidx.compose.material3.c.A("https://backend.example/api/v1/games/", gameId);
                                    Request request = new Request.Builder().url(url).get().build();
                                    // These requests have no concurrency cap: a page of 20
                                    // uncached games starts 20 requests at once.
                                    fragment.httpClient.newCall(request).enqueue(
                                            new ActivityHolder(25,
                                                    fragment, false, gameId));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.w("IndexSelectedFragment", "预加载数据解析失败: " + e.getMessage());
                }
            } else {
                response.close();
            }
            // This line runs after the parsed branch, after the unsuccessful branch and after a
            // parse exception, because the catch above only logs.
            fragment.prefetchingAd = false;
        }

        @Override
        public void onSuccess(String json) {
            IndexSelectedFragment fragment = this.fragment;
            try {
                AdvertisementListResponse response = fragment.gson.fromJson(json, AdvertisementListResponse.class);
                // An unsuccessful response and a thrown parse error are only logged. Neither path
                // retries or posts anything.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    Log.e("IndexSelectedFragment", "广告API响应异常: " + (response != null ? response.getMessage() : "null"));
                } else {
                    Log.d("IndexSelectedFragment", "广告数据解析成功，数量: " + response.getData().size());
                    fragment.postToMain(
                            new com.talsarix.niubi.myapplication.activity.MainThreadTask(
                                    this, response, 14));
                }
            } catch (Exception e) {
                Log.e("IndexSelectedFragment", "广告JSON解析失败: " + e.getMessage(), e);
            }
        }
}
