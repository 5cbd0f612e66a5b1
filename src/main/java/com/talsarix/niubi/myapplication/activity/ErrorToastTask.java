package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import java.io.IOException;

import T2.P_2;
import T2.a0_2;

/**
 * Reports an IOException on the UI thread; the action picks the message prefix and whether a tip
 * is shown.
 */
public final class ErrorToastTask implements Runnable {

    public final int action;

    public final IOException exception;

    public ErrorToastTask(IOException iOException, int i) {
        this.action = i;
        this.exception = iOException;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                // Cases 0, 1, 5 and the default call a0_2.Q() before the tip; cases 2, 3 and 4 do
                // not.
                a0_2.Q();
                P_2 tip = P_2.U("网络请求失败: " + this.exception.getMessage());
                tip.Q();
                tip.P(2000L);
                break;
            case 1:
                a0_2.Q();
                P_2 tip2 = P_2.U("上传失败: " + this.exception.getMessage());
                tip2.Q();
                tip2.P(2000L);
                break;
            case 2:
                IOException iOException = this.exception;
                P_2 tip3 = P_2.U("请求失败: " + iOException.getMessage());
                tip3.Q();
                tip3.P(2000L);
                Log.e("LoginActivity", "重置密码请求失败", iOException);
                break;
            case 3:
                // Unlike the other tips, no P(2000L) call is made here.
                P_2.U("更新失败: " + this.exception.getMessage()).Q();
                break;
            case 4:
                // Search failures are only logged at debug level; nothing is shown to the user.
                Log.d("SearchActivity", "搜索失败: " + this.exception.getMessage());
                break;
            case 5:
                a0_2.Q();
                P_2 tip4 = P_2.U("网络请求失败: " + this.exception.getMessage());
                tip4.Q();
                tip4.P(2000L);
                break;
            default:
                a0_2.Q();
                P_2 tip5 = P_2.U("网络请求失败: " + this.exception.getMessage());
                tip5.Q();
                tip5.P(2000L);
                break;
        }
    }
}
