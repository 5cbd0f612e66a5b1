/*
 * Drives ranking loading from downward scrolls in two stages, each based on how many items remain
 * below the visible window. Within five items, it prefetches the first page of the next ranking
 * config through AdPrefetchCallback, guarded by prefetchingAd, loading and lastPrefetchIndex.
 * Within two items, if autoSwitchPending is set, it posts a DelayedRunnable to the list. Both
 * stages are skipped within 500 ms of lastScrollLoadTime, which only the second stage updates.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;

import java.util.ArrayList;

import dispatch.DelayedRunnable;
import okhttp3.Request;

public final class RankingScrollListener extends RecyclerView.OnScrollListener {
        public final IndexSelectedFragment fragment;

        public RankingScrollListener(IndexSelectedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void onScrolled(RecyclerView list, int dx, int dy) {
            super.onScrolled(list, dx, dy);
            IndexSelectedFragment fragment = this.fragment;
            // A scroll with dy <= 0 never triggers loading. Nothing loads without ranking configs.
            if (dy <= 0 || fragment.rankingConfigs == null || fragment.rankingConfigs.isEmpty()) return;
            // The cast requires a LinearLayoutManager or a subclass such as
            // NoPrefetchLayoutManager.
            LinearLayoutManager manager =
                    (LinearLayoutManager) list.getLayoutManager();
            if (manager == null) return;
            int childCount = manager.getChildCount();
            int itemCount = manager.getItemCount();
            int first = manager.findFirstVisibleItemPosition();

            long now = System.currentTimeMillis();
            if (now - fragment.lastScrollLoadTime < 500L) return;

            // For example, itemCount 30, first 22 and 6 children leave 2, which meets both
            // thresholds. first 20 leaves 4, which meets only the prefetch threshold.
            int remainingItems = itemCount - (first + childCount);
            if (remainingItems <= 5) {
                // 接近底部时预加载下一个排行榜的第一页
                if (!fragment.prefetchingAd && !fragment.loading) {
                    int nextIndex = fragment.currentIndex + 1;
                    // 防止重复预加载
                    if (nextIndex < fragment.rankingConfigs.size() && nextIndex != fragment.lastPrefetchIndex ) {
                        // The index is recorded before the request is sent, so it is not
                        // prefetched again even if that request fails.
                        fragment.lastPrefetchIndex = nextIndex;
                        if (!fragment.prefetchingAd) {
                            ArrayList configs = fragment.rankingConfigs;
                            if (configs != null && !configs.isEmpty()) {
                                int current = fragment.currentIndex;
                                int next = current + 1;
                                if (next >= configs.size()) {
                                    Log.d("IndexSelectedFragment", "没有更多排行榜可预加载");
                                } else {
                                    fragment.prefetchingAd = true;
                                    RankingConfigResponse config = (RankingConfigResponse) configs.get(next);
                                    // currentIndex is zero-based and the log is one-based for the
                                    // next config, so index 0 logs the 2nd ranking.
                                    Log.d("IndexSelectedFragment", "开始预加载第" + (current + 2) + "个排行榜: " + config.getDisplay_name());
                                    String url = "https://backend.example/api/v1/ranking-configs/" + config.getId()
                                            + "/data?page=1&size=" + fragment.pageSize;
                                    Request request = new Request.Builder().url(url).get().build();
                                    fragment.httpClient.newCall(request).enqueue(new AdPrefetchCallback(fragment));
                                }
                            }
                        }
                    }
                }
            }

            if (remainingItems <= 2) {
                if (!fragment.loading && fragment.autoSwitchPending) {
                    // Updating the time here starts the 500 ms pause, which also holds back
                    // prefetching.
                    fragment.lastScrollLoadTime = now;
                    Log.d("IndexSelectedFragment", "触发加载 - 剩余item: " + remainingItems);
                    list.post(new DelayedRunnable(this, 27));
                }
            }
        }
}
