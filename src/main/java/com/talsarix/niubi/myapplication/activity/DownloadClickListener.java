/*
 * Handles the game-detail screen's buttons: back and fullscreen on the video player, closing the
 * screen, and an overflow menu built on PopupMenuHelper.
 */
package com.talsarix.niubi.myapplication.activity;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import callback.ActionCallback;
import dialog.PopupMenuHelper;

/**
 * Action 0 calls onBackPressed, 1 expands the video player to fullscreen, 2 calls finish, and any
 * other value opens the menu.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final int action;
    public final DownloadActivity activity;

    public DownloadClickListener(DownloadActivity downloadActivity, int i) {
        this.action = i;
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        DownloadActivity downloadActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DownloadActivity.DEFAULT_TAB_INDEX;
                downloadActivity.onBackPressed();
                break;
            case 1:
                downloadActivity.videoPlayer.startWindowFullscreen(downloadActivity, false, true);
                break;
            case 2:
                int i2 = DownloadActivity.DEFAULT_TAB_INDEX;
                downloadActivity.finish();
                break;
            default:
                // The first item reads unfavourite when ready is true and favourite otherwise,
                // followed by share and download page. Picks go to ActionCallback action 19
                // holding this activity.
                String[] menuItems = {downloadActivity.ready ? "取消收藏" : "收藏", "分享", "下载页"};
                PopupMenuHelper popupMenuHelper = PopupMenuHelper.build();
                Reference reference = popupMenuHelper.anchorView;
                // The anchor is held through a WeakReference. A null view clears an existing
                // anchor, and otherwise a reference to the clicked view replaces it.
                if (view == null && reference != null) {
                    reference.clear();
                    popupMenuHelper.anchorView = null;
                } else {
                    popupMenuHelper.anchorView = new WeakReference<>(view);
                }
                // refresh runs after the anchor change and again after the width is set to 500,
                // before the items, listener and show.
                popupMenuHelper.refresh();
                popupMenuHelper.width = 500;
                popupMenuHelper.refresh();
                popupMenuHelper.setMenuItems(menuItems);
                popupMenuHelper.listener = new ActionCallback(downloadActivity, 19);
                popupMenuHelper.show();
                break;
        }
    }
}
