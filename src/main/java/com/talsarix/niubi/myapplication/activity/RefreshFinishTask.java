/*
 * A delayed task posted by DetailsRefreshListener that stops the refresh layout's spinner and
 * shows a success tip. Action 0 finishes a load-more and any other value finishes a refresh.
 */
package com.talsarix.niubi.myapplication.activity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.kongzue.dialogx.dialogs.PopTip;

public final class RefreshFinishTask implements Runnable {

    public final int action;

    public final DetailsRefreshListener listener;

    public RefreshFinishTask(DetailsRefreshListener detailsRefreshListener, int i) {
        this.action = i;
        this.listener = detailsRefreshListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PopTip tip;
        switch (this.action) {
            case 0:
                ((SmartRefreshLayout) this.listener.activity.binding.refreshLayout).finishLoadMore();
                tip = PopTip.show("加载完成");
                tip.iconSuccess();
                break;
            default:
                ((SmartRefreshLayout) this.listener.activity.binding.refreshLayout).finishRefresh();
                tip = PopTip.show("刷新完成");
                tip.iconSuccess();
                break;
        }
        // Declaring tip before the switch lets both branches reach this one call, which hides
        // either tip after 2000 ms.
        tip.autoDismiss(2000L);
    }
}
