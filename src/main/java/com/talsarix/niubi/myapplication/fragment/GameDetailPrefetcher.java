/*
 * Loads game details for a list of ranking items, with at most three requests counted active at
 * once. The cursor array and the AtomicInteger counters are shared holders, so repeated calls to
 * run continue from one position with one set of counts. Each item is served first from
 * fragment.gameDetailCache, then from GameCacheManager's stored JSON, then by a network request
 * through fragment.enqueue. The last two paths are given a ConfigCallback built on this
 * prefetcher.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingDataItem;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import callbacks.RankingFragmentBinding;
import okhttp3.Request;

public final class GameDetailPrefetcher implements Runnable {
        public final IndexSelectedFragment fragment;
        public final AtomicInteger activeRequests;
        public final int[] cursor;
        public final List items;
        public final AtomicInteger cachedHits;
        public final AtomicInteger processedCount;
        public final int totalCount;
        public final AtomicInteger finishedCount;
        public final Runnable[] completionActions;

        public GameDetailPrefetcher(IndexSelectedFragment fragment,
                                     AtomicInteger activeRequests, int[] cursor,
                                     List items, AtomicInteger cachedHits,
                                     AtomicInteger processedCount, int totalCount,
                                     AtomicInteger finishedCount,
                                     Runnable[] completionActionsHolder) {
            this.fragment = fragment;
            this.activeRequests = activeRequests;
            this.cursor = cursor;
            this.items = items;
            this.cachedHits = cachedHits;
            this.processedCount = processedCount;
            this.totalCount = totalCount;
            this.finishedCount = finishedCount;
            this.completionActions = completionActionsHolder;
        }

        @Override
        public final void run() {
            while (true) {
                AtomicInteger activeRequests = this.activeRequests;
                // 最多同时进行3个请求
                if (activeRequests.get() >= 3) {
                    // Returning leaves the cursor where it is. run must be invoked again after a
                    // slot frees for the rest of the list to load.
                    return;
                }
                int[] cursor = this.cursor;
                int index = cursor[0];
                List items = this.items;
                if (index >= items.size()) {
                    // The loop ends once every item has been taken. An empty list ends it on the
                    // first pass.
                    break;
                }
                // The post-increment reads the current index and then advances the shared cursor,
                // so no later pass takes the same item.
                RankingDataItem item = (RankingDataItem) items.get(cursor[0]++);
                IndexSelectedFragment fragment = this.fragment;
                if (fragment.gameDetailCache.containsKey(item.getGame_id())) {
                    int cached = cachedHits.incrementAndGet();
                    AtomicInteger processedCount = this.processedCount;
                    processedCount.incrementAndGet();
                    int totalCount = this.totalCount;
                    // Completion is posted only when every item was a memory-cache hit. For
                    // example, totalCount 4 with all four cached posts once, on the fourth hit.
                    if (cached == totalCount) {
                        int processed = processedCount.get();
                        fragment.postToMain(new PrefetchCompletionTask(fragment, processed, totalCount));
                    }
                    continue;
                }
                // The slot is counted before the stored-JSON check, so a stored hit also counts
                // toward activeRequests.
                activeRequests.incrementAndGet();
                String gameId = item.getGame_id();
                ConfigCallback configCallback = new ConfigCallback(this, 1);
                String url = androidx.compose.material3.c.A("https://backend.example/api/v1/games/", gameId);
                Log.d("IndexSelectedFragment", "开始加载游戏详情: " + url);
                String cachedJson = GameCacheManager.getInstance().getCachedJson(url);
                if (cachedJson != null) {
                    try {
                        GameDetailResponse response = fragment.gson.fromJson(cachedJson, GameDetailResponse.class);
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            GameApi data = response.getData();
                            Log.d("IndexSelectedFragment", "使用缓存加载游戏详情成功: " + data.getTitle());
                            configCallback.onResult(data);
                            continue;
                        }
                    } catch (Exception e) {
                        // A corrupt stored entry is logged and falls through to the network
                        // request.
                        Log.e("IndexSelectedFragment", "解析缓存数据失败: " + e.getMessage(), e);
                    }
                }
                // The network request is also reached when stored JSON parses but is unsuccessful
                // or has no data.
                fragment.enqueue(new Request.Builder().url(url).get().build(), new RankingFragmentBinding(fragment, url, configCallback, gameId, 6), 0);
            }
        }
}
