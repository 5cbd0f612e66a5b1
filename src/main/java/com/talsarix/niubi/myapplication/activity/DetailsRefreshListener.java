/*
 * Serves both pull-to-refresh and load-more for the details screen. It keeps the activity's
 * currentPage in step and, after 1.5 s, posts a RefreshFinishTask on the refresh layout to stop
 * the spinner: code 0 ends a load-more and code 1 ends a refresh. No data is fetched here.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public final class DetailsRefreshListener implements OnRefreshListener, OnLoadMoreListener {
    public final DetailsActivity activity;

    public DetailsRefreshListener(DetailsActivity detailsActivity) {
        this.activity = detailsActivity;
    }

    // Load more: advance the page and finish loading after a short delay.
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        DetailsActivity detailsActivity = this.activity;
        Log.d("DetailsActivity", "上拉加载更多，当前页: " + detailsActivity.currentPage);
        // The log above shows the page being left, not the new one; for example, it logs 2 and
        // then currentPage becomes 3.
        detailsActivity.currentPage++;
        ((SmartRefreshLayout) detailsActivity.binding.refreshLayout).postDelayed(new RefreshFinishTask(this, 0), 1500L);
    }

    // Refresh: reset to the first page and finish refreshing after a short delay.
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Log.d("DetailsActivity", "下拉刷新");
        // Reset to 1 rather than 0, matching the first page the load-more counter advances from.
        this.activity.currentPage = 1;
        ((SmartRefreshLayout) this.activity.binding.refreshLayout).postDelayed(new RefreshFinishTask(this, 1), 1500L);
    }
}
