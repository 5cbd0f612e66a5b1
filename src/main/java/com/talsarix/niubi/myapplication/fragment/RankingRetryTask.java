package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.Tool.GameCacheManager;

/**
 * Ends a ranking page request that gave nothing usable. Cause 0 (the request failed) falls back
 * to the page as cached from an earlier visit, if there is one, and otherwise lets the next
 * scroll ask for the same page again. Causes 1 (bad response) and 2 (unparsable) give up this
 * ranking, so the next scroll moves on to the following one.
 */
public final class RankingRetryTask implements Runnable {
    public final RankingRequestCallback callback;
    public final boolean refresh;
    public final int cause;

    public RankingRetryTask(RankingRequestCallback callback, boolean refresh, int cause) {
        this.callback = callback;
        this.refresh = refresh;
        this.cause = cause;
    }

    @Override
    public void run() {
        RankingRequestCallback callback = this.callback;
        IndexSelectedFragment fragment = callback.fragment;
        if (fragment.binding == null) {
            return;
        }
        if (cause == 0) {
            String url = "https://data.games.example/api/v1/ranking-configs/" + callback.rankingId
                    + "/data?page=" + callback.page + "&size=" + callback.requestedCount;
            String cached = GameCacheManager.getInstance().getCache(url);
            if (cached != null) {
                Log.d("IndexSelectedFragment", "排行榜数据使用缓存: " + url);
                callback.onSuccess(cached);
                return;
            }
        }
        Log.w("IndexSelectedFragment", "排行榜数据未加载 [ID:" + callback.rankingId + ", Page:" + callback.page
                + "], 原因: " + cause);
        fragment.loading = false;
        if (fragment.rankingAdapter != null) {
            fragment.rankingAdapter.setLoadingMore(false);
        }
        fragment.hideRankingSkeleton();
        if (cause == 0) {
            fragment.currentPage = callback.page - 1;
            fragment.hasMoreInRanking = true;
        } else {
            fragment.hasMoreInRanking = false;
        }
        fragment.hasMoreData = fragment.hasMoreInRanking;
        fragment.autoSwitchPending = fragment.hasMoreInRanking
                || fragment.rankingIndex < fragment.rankingConfigs.size() - 1;
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), cause == 0 ? "排行榜加载失败，请检查网络" : "排行榜数据异常",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
