package com.talsarix.niubi.myapplication.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import T2.P_2;

/**
 * Closes the refresh layout's pending state: action 0 after load more, any other value after
 * refresh. Both show a tip and call P(2000L).
 */
public final class RefreshFinishTask implements Runnable {

    public final int action;

    public final DetailsRefreshListener listener;

    public RefreshFinishTask(DetailsRefreshListener detailsRefreshListener, int i) {
        this.action = i;
        this.listener = detailsRefreshListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        P_2 tip;
        switch (this.action) {
            case 0:
                ((SmartRefreshLayout) this.listener.activity.binding.refreshLayout).i();
                tip = P_2.U("加载完成");
                tip.R();
                break;
            default:
                ((SmartRefreshLayout) this.listener.activity.binding.refreshLayout).l();
                tip = P_2.U("刷新完成");
                tip.R();
                break;
        }
        tip.P(2000L);
    }
}
