/*
 * Per-game completion handler for one batch of ranking detail loads. Every tracker in a batch
 * shares the same two counters and total, so progress is counted across all games rather than per
 * game. A loaded detail is cached on the fragment and pushed to the UI thread.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;

import tasks.DetailUpdateRunnable;

import java.util.concurrent.atomic.AtomicInteger;

public final class GameDetailTracker {
    public final RankingFragment fragment;
    public final RankingGamesResponse.RankingGame game;
    /**
     * Counts every finished game, with or without a detail; completedCount counts only those that
     * got one, so with ten games and two failures the final log reads 8/10.
     */
    public final AtomicInteger loadedCount;
    public final AtomicInteger completedCount;
    public final int totalCount;

    public GameDetailTracker(RankingFragment fragment, RankingGamesResponse.RankingGame game, AtomicInteger loadedCount, AtomicInteger completedCount, int totalCount) {
        this.fragment = fragment;
        this.game = game;
        this.loadedCount = loadedCount;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }

    /**
     * Marks this game finished without a detail: only loadedCount moves.
     */
    public final void reportProgress() {
        int completed = loadedCount.incrementAndGet();
        if (completed == totalCount) {
            Log.d("IndexThreeFragment", "详情加载完成: " + completedCount.get() + "/" + totalCount);
        }
    }

    public final void onDetailLoaded(GameApi detail) {
        RankingFragment fragment = this.fragment;
        fragment.cache.put(game.getId(), detail);
        int completed = loadedCount.incrementAndGet();
        completedCount.incrementAndGet();
        // The UI update is skipped when the fragment has no activity, but the counters and cache
        // are still updated.
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(new DetailUpdateRunnable(13, this, game, detail));
        }
        if (completed == totalCount) {
            Log.d("IndexThreeFragment", "详情加载完成: " + completedCount.get() + "/" + totalCount);
        }
    }
}
