/*
 * A runnable posted to the UI thread to report a failed network call. The caller's action code
 * picks the message prefix and whether the wait dialog is closed. Codes 0, 5 and any unknown value
 * show the same network-failure tip. Code 1 reports an upload failure, 2 reports a request failure
 * that is also logged with its stack trace, 3 reports an update failure, and 4 only writes a debug
 * log.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import java.io.IOException;

import com.kongzue.dialogx.dialogs.PopTip;
import com.kongzue.dialogx.dialogs.WaitDialog;

public final class ErrorToastTask implements Runnable {

    public final int action;

    public final IOException exception;

    public ErrorToastTask(IOException iOException, int i) {
        this.action = i;
        this.exception = iOException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Cases 2, 3 and 4 leave WaitDialog open, so a caller that showed one before such a
        // request must close it itself.
        switch (this.action) {
            case 0:
                WaitDialog.dismiss();
                PopTip tip = PopTip.show("网络请求失败: " + this.exception.getMessage());
                tip.iconError();
                // Error tips hide after 2000 ms. Case 3 sets no timeout, so its tip keeps the
                // PopTip default.
                tip.autoDismiss(2000L);
                break;
            case 1:
                WaitDialog.dismiss();
                PopTip tip2 = PopTip.show("上传失败: " + this.exception.getMessage());
                tip2.iconError();
                tip2.autoDismiss(2000L);
                break;
            case 2:
                IOException iOException = this.exception;
                PopTip tip3 = PopTip.show("请求失败: " + iOException.getMessage());
                tip3.iconError();
                tip3.autoDismiss(2000L);
                // Passing the exception as the third argument logs its full stack trace, while
                // case 4 logs only the message.
                Log.e("LoginActivity", "重置密码请求失败", iOException);
                break;
            case 3:
                PopTip.show("更新失败: " + this.exception.getMessage()).iconError();
                break;
            case 4:
                Log.d("SearchActivity", "搜索失败: " + this.exception.getMessage());
                break;
            case 5:
                WaitDialog.dismiss();
                PopTip tip4 = PopTip.show("网络请求失败: " + this.exception.getMessage());
                tip4.iconError();
                tip4.autoDismiss(2000L);
                break;
            default:
                WaitDialog.dismiss();
                PopTip tip5 = PopTip.show("网络请求失败: " + this.exception.getMessage());
                tip5.iconError();
                tip5.autoDismiss(2000L);
                break;
        }
    }
}
