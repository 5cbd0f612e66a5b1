/*
 * Applies one page of games to IndexTwoFragment on the main thread, where GameListCallback posts
 * it. A load-more page is appended to the fragment's gameData list. A first page replaces the list
 * and fades the RecyclerView in over 250 ms. It then recomputes hasMore and closes whichever
 * loading UI the request opened: the footer, or the initial loading state plus a reopened footer.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 将加载到的游戏数据应用到列表
 */
public final class ApplyGamesRunnable implements Runnable {
    public final GameListCallback callback;
    public final boolean loadMore;
    public final ArrayList games;
    public final ArrayList allGames;
    /**
     * Threshold for hasMore: with 20 here, 20 or more items in allGames keep load-more open and 19
     * or fewer close it.
     */
    public final int pageSize;

    public ApplyGamesRunnable(GameListCallback callback, boolean loadMore, ArrayList games, ArrayList allGames, int pageSize) {
        this.callback = callback;
        this.loadMore = loadMore;
        this.games = games;
        this.allGames = allGames;
        this.pageSize = pageSize;
    }

    @Override
    public final void run() {
        // A destroyed view or missing gameData leaves nothing to update, so the page is dropped.
        if (!this.callback.fragment.isViewCreated || this.callback.fragment.gameData == null) {
            return;
        }
        if (this.loadMore) {
            // Appending keeps earlier pages, and a null list starts fresh so a load-more after an
            // empty list still works.
            List gameList = this.callback.fragment.gameData.games;
            if (gameList == null) {
                gameList = new ArrayList<>();
            }
            gameList.addAll(this.games);
            this.callback.fragment.gameData.setGames(gameList);
        } else {
            this.callback.fragment.prepareForNewList();
            // The list is hidden (alpha 0) and then animated to full opacity, so a replaced list
            // appears with a fade.
            this.callback.fragment.gameData.setGames(this.games);
            // 列表淡入动画
            if (this.callback.fragment.binding != null) {
                ((RecyclerView) this.callback.fragment.binding.recyclerView).setAlpha(0f);
                ((RecyclerView) this.callback.fragment.binding.recyclerView).animate()
                        .alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new DecelerateInterpolator())
                        .start();
            }
        }
        this.callback.fragment.hasMore = this.allGames.size() >= this.pageSize;
        Log.d("IndexTwoFragment", "成功加载 " + this.games.size() + " 个游戏, 是否有更多: " + this.callback.fragment.hasMore);
        
        if (this.loadMore) {
            // Copied into a final local so the nested Runnable can capture it.
            final boolean hasMore = this.callback.fragment.hasMore;
            if (this.callback.fragment.loadMoreView != null && this.callback.fragment.getActivity() != null) {
                // This already runs on the main thread, so runOnUiThread executes the task at
                // once.
                this.callback.fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Arguments are no delay, success, and noMoreData set when the page fell
                        // short of pageSize.
                        ApplyGamesRunnable.this.callback.fragment.loadMoreView.finishLoadMore(0, true, !hasMore);
                    }
                });
            }
        } else {
            IndexTwoFragment.finishLoading(this.callback.fragment);
            
            if (this.callback.fragment.loadMoreView != null && this.callback.fragment.getActivity() != null) {
                // Action 5 runs LazyLoadRunnable's default branch, setNoMoreData(false), so a
                // footer closed by an earlier last page accepts pulls again.
                this.callback.fragment.getActivity().runOnUiThread(new LazyLoadRunnable(this.callback.fragment, 5));
            }
        }
    }
}
