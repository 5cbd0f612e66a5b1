/*
 * Applies one parsed ranking page, posted by RankingRequestCallback. On a refreshed first page, it
 * first clears the old rows. A page that repeats data already held is rejected: that ends the
 * current ranking, and a DelayedRunnable is posted when more configs remain. Any other page is
 * appended to rankingItems, hasMoreData is set, and a RankingListUpdater is posted to the
 * fragment's handler.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.HomeModel.RankingDataItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapters.RankingAdapter;
import dispatch.DelayedRunnable;
import logging.LogHelper;

public final class RankingPageApplier implements Runnable {
        public final RankingRequestCallback requestCallback;
        public final boolean refresh;
        public final int page;
        public final List items;
        public final int rankingId;
        public final int returnedCount;
        public final int requestedCount;

        public RankingPageApplier(RankingRequestCallback requestCallback,
                                   boolean refresh, int page,
                                   List items, int rankingId, int returnedCount,
                                   int requestedCount) {
            this.requestCallback = requestCallback;
            this.refresh = refresh;
            this.page = page;
            this.items = items;
            this.rankingId = rankingId;
            this.returnedCount = returnedCount;
            this.requestedCount = requestedCount;
        }

        @Override
        public final void run() {
            RankingRequestCallback requestCallback = this.requestCallback;
            IndexSelectedFragment fragment = requestCallback.fragment;
            boolean refresh = this.refresh;
            int page = this.page;
            // After clearing, the list is empty, so a refreshed page 1 never reaches the duplicate
            // scan.
            if (refresh && page == 1) {
                fragment.rankingItems.clear();
                Log.d("IndexSelectedFragment", "第一个排行榜第一页，清空旧数据");
            }
            // This count is taken before appending, so the log can show, for example, 20 -> 40 for
            // a 20-row page.
            int size = fragment.rankingItems.size();
            List items = this.items;
            boolean empty = items.isEmpty();
            ArrayList list = fragment.rankingItems;
            int duplicate;
            // An empty page or an empty existing list skips the scan and is treated as not
            // duplicate.
            if (!empty && !list.isEmpty()) {
                // 只用本页第一条与已有数据比对
                RankingDataItem item = (RankingDataItem) items.get(0);
                Iterator iterator = list.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        RankingDataItem item1 = (RankingDataItem) iterator.next();
                        // A match needs both the same game id and the same rank. The same game at
                        // rank 3 and at rank 4 is not a duplicate.
                        if (!item.getGame_id().equals(item1.getGame_id()) || item.getRank() != item1.getRank()) {
                            continue;
                        }
                        Log.w("IndexSelectedFragment", "发现重复数据: 排名" + item.getRank() + ", 游戏ID:" + item.getGame_id() + ", 标题:" + item.getGame_title());
                        duplicate = 1;
                    } else {
                        duplicate = 0;
                    }
                    if (duplicate != 0) {
                        Log.w("IndexSelectedFragment", "检测到重复数据，判定为接口返回重复内容");
                    }
                    // The loop makes one scan: continue skips non-matching rows, and this break
                    // ends it after either verdict.
                    break;
                }
            } else {
                duplicate = 0;
            }
            int rankingId = this.rankingId;
            if (duplicate != 0) {
                Log.w("IndexSelectedFragment", "===========================================");
                Log.w("IndexSelectedFragment", "检测到重复数据，当前排行榜已加载完成");
                Log.w("IndexSelectedFragment", "当前排行榜ID: " + rankingId + ", 页码: " + page);
                Log.w("IndexSelectedFragment", "===========================================");
                // This branch posts no RankingListUpdater, so paging stops and the loading flags
                // are turned off here.
                fragment.hasMoreData = false;
                fragment.loading = false;
                RankingAdapter adapter = fragment.rankingAdapter;
                if (adapter != null) {
                    adapter.setLoading(false);
                }
                // With 4 configs and currentIndex 2, 2 < 3, so autoSwitchPending is set;
                // RankingScrollListener checks it before its near-bottom trigger. At index 3 the
                // flag is cleared instead.
                if (fragment.currentIndex < fragment.rankingConfigs.size() - 1) {
                    fragment.autoSwitchPending = true;
                    Log.d("IndexSelectedFragment", "还有下一个排行榜，主动切换到下一个排行榜");
                    fragment.handler.post(new DelayedRunnable(requestCallback, 24));
                } else {
                    fragment.autoSwitchPending = false;
                    Log.d("IndexSelectedFragment", "所有排行榜已加载完毕，停止加载");
                }
            } else {
                list.addAll(items);
                Log.d("IndexSelectedFragment", "数据更新: " + size + " -> " + list.size() + " (本次加载" + items.size() + "条)");
                // Even a full first page sets hasMoreData false.
                if (page == 1) {
                    fragment.hasMoreData = false;
                    Log.d("IndexSelectedFragment", "已加载第1页，标记当前排行榜完成，准备切换到下一个排行榜");
                } else {
                    int returnedCount = this.returnedCount;
                    int requestedCount = this.requestedCount;
                    // With 20 requested, 12 returned sets hasMoreData false and 20 returned sets
                    // it true. An empty page returns 0, which also ends paging.
                    if (returnedCount < requestedCount) {
                        fragment.hasMoreData = false;
                        Log.d("IndexSelectedFragment",
                                LogHelper.buildMessage(rankingId, returnedCount, "当前排行榜ID:", "已加载完毕（返回", " < 请求").append(requestedCount).append("）").toString());
                    } else {
                        fragment.hasMoreData = true;
                        Log.d("IndexSelectedFragment",
                                LogHelper.formatMessage(returnedCount, requestedCount, "当前排行榜可能还有更多数据（返回", " = 请求", "）"));
                    }
                }
                fragment.handler.post(new RankingListUpdater(requestCallback, items, refresh, page));
            }
        }
}
