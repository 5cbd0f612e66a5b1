/*
 * Runs one IndexTwoFragment task chosen by an action code. Codes 0 and 1 do the first data load
 * once, and 0 also requires the fragment to be visible to the user. Code 2 reloads without checks
 * and 3 does nothing. Code 4 ends the pull-to-refresh, and any other code, such as the 5 that
 * ApplyGamesRunnable posts, reopens the load-more footer.
 */
package com.talsarix.niubi.myapplication.fragment;

/**
 * IndexTwoFragment 的懒加载及刷新状态任务
 */
public final class LazyLoadRunnable implements Runnable {
    public final int action;
    public final IndexTwoFragment fragment;

    public LazyLoadRunnable(IndexTwoFragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (this.fragment.isViewCreated && !this.fragment.isDataLoaded && this.fragment.getUserVisibleHint()) {
                    // isDataLoaded is set before loading so a later run of code 0 or 1 skips the
                    // load.
                    this.fragment.isDataLoaded = true;
                    this.fragment.loadInitialData();
                    this.fragment.onDataReady();
                    return;
                }
                return;
            case 1:
                if (this.fragment.isViewCreated && !this.fragment.isDataLoaded) {
                    this.fragment.isDataLoaded = true;
                    this.fragment.loadInitialData();
                    this.fragment.onDataReady();
                    return;
                }
                return;
            case 2:
                this.fragment.loadInitialData();
                return;
            case 3:
                return;
            case 4:
                this.fragment.loadMoreView.finishRefresh();
                return;
            default:
                this.fragment.loadMoreView.setNoMoreData(false);
                return;
        }
    }
}
