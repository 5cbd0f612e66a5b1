/*
 * Runs on the UI thread and shows or logs message according to mode. Modes 0 and 1 both show an
 * error toast, mode 2 first dismisses the LoadingDialog and then shows an error toast, modes 3 and
 * 4 only log under the SearchActivity tag, and any other mode passes the message to
 * ArrayUtils.writeValue.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import dialog.LoadingDialog;
import dialog.ToastMessage;
import app.download.ArrayUtils;

/**
 * Posts a UI message for various flows.
 */
public final class UiMessageRunnable implements Runnable {

    public final int mode;
    public final String message;

    public UiMessageRunnable(String message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ToastMessage.show(message).asError();
                return;
            case 1:
                ToastMessage.show(message).asError();
                return;
            case 2:
                // The loading dialog is dismissed before the error toast appears, so it does not
                // stay on screen over the failure.
                LoadingDialog.dismiss();
                ToastMessage.show(message).asError();
                return;
            case 3:
                Log.d("SearchActivity", "未找到相关游戏: " + message);
                return;
            case 4:
                Log.d("SearchActivity", "搜索失败: " + message);
                return;
            default:
                ArrayUtils.writeValue(2000L, message);
                return;
        }
    }
}
