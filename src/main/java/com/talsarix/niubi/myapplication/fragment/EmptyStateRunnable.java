/*
 * Shows IndexTwoFragment's empty state when a first-page game request yields nothing usable;
 * GameListCallback chooses the action code. Code 0 means an empty item list, 1 an invalid or
 * unsuccessful response, and any other value a parse failure; only the log line differs.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

/**
 * 游戏数据为空或加载失败时显示空状态
 */
public final class EmptyStateRunnable implements Runnable {
    public final int action;
    public final GameListCallback callback;

    public EmptyStateRunnable(GameListCallback callback, int i) {
        this.action = i;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // A null context means the fragment is detached, so no view work is done.
                if (this.callback.fragment.getContext() == null) {
                    return;
                }
                // The order is: clear the list, end the loading indicator, then show the empty
                // view.
                this.callback.fragment.prepareForNewList();
                IndexTwoFragment.finishLoading(this.callback.fragment);
                Log.d("IndexTwoFragment", "暂无游戏数据");
                IndexTwoFragment.showEmptyState(this.callback.fragment);
                return;
            case 1:
                if (this.callback.fragment.getContext() == null) {
                    return;
                }
                this.callback.fragment.prepareForNewList();
                IndexTwoFragment.finishLoading(this.callback.fragment);
                Log.d("IndexTwoFragment", "获取游戏数据失败");
                IndexTwoFragment.showEmptyState(this.callback.fragment);
                return;
            default:
                if (this.callback.fragment.getContext() == null) {
                    return;
                }
                this.callback.fragment.prepareForNewList();
                IndexTwoFragment.finishLoading(this.callback.fragment);
                Log.e("IndexTwoFragment", "解析游戏列表失败");
                IndexTwoFragment.showEmptyState(this.callback.fragment);
                return;
        }
    }
}
