/*
 * Handles SmartRefreshLayout's pull-up and pull-down for IndexTwoFragment. Load-more requests the
 * next page only when hasMore is true and no request is running, and sets isLoadingMore until
 * GameListCallback clears it. Refresh restarts from page 1.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 加载更多与下拉刷新监听器
 */
public final class LoadMoreListener implements OnLoadMoreListener, OnRefreshListener {
    public final IndexTwoFragment fragment;

    public LoadMoreListener(IndexTwoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        Log.d("IndexTwoFragment", "开始上拉加载更多");
        if (!this.fragment.hasMore || this.fragment.isLoadingMore) {
            // Closing the footer at once keeps it from spinning when nothing will be requested.
            this.fragment.loadMoreView.finishLoadMore();
            return;
        }
        IndexTwoFragment indexTwoFragment = this.fragment;
        if (!indexTwoFragment.isLoadingMore && indexTwoFragment.hasMore) {
            indexTwoFragment.isLoadingMore = true;
            // The page advances before the request, and GameListCallback steps it back on failure.
            int i = indexTwoFragment.currentPage + 1;
            indexTwoFragment.currentPage = i;
            indexTwoFragment.loadGames(indexTwoFragment.paginator, i, indexTwoFragment.pageSize, true, false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d("IndexTwoFragment", "开始下拉刷新");
        IndexTwoFragment indexTwoFragment = this.fragment;
        // Resetting hasMore and isLoadingMore lets load-more work again after the refresh, even if
        // the last page had ended pagination.
        indexTwoFragment.currentPage = 1;
        indexTwoFragment.hasMore = true;
        indexTwoFragment.isLoadingMore = false;
        indexTwoFragment.loadGames(indexTwoFragment.paginator, 1, indexTwoFragment.pageSize, false, true);
    }
}
