package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

/**
 * Runs when every game of a ranking page has its details (or failed to get them): shows them, ends
 * the page load, and lets the next scroll to the end load what follows, if anything does.
 */
public final class PrefetchCompletionTask implements Runnable {
    public final IndexSelectedFragment fragment;
    public final int processed;
    public final int total;

    public PrefetchCompletionTask(IndexSelectedFragment fragment, int processed, int total) {
        this.fragment = fragment;
        this.processed = processed;
        this.total = total;
    }

    @Override
    public void run() {
        IndexSelectedFragment fragment = this.fragment;
        if (fragment.binding == null) {
            return;
        }
        Log.d("IndexSelectedFragment", "游戏详情加载完成: " + processed + "/" + total);
        fragment.refreshRankingDetails(false);
        fragment.loading = false;
        if (fragment.rankingAdapter != null) {
            fragment.rankingAdapter.setLoadingMore(false);
        }
        fragment.hasMore = fragment.hasMoreInRanking || fragment.rankingIndex < fragment.rankingConfigs.size() - 1;
        fragment.autoSwitchPending = fragment.hasMore;
    }
}
