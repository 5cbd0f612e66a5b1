package com.talsarix.niubi.myapplication;

import android.util.Log;
import android.view.View;

import popup.AppDialog;

/** The close button of the home dialogs: 0 the update dialog, 1 the popup list. */
public final class CloseClickListener implements View.OnClickListener {
    public final AppDialog dialog;
    public final int kind;

    public CloseClickListener(AppDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Log.d("HomeActivity", kind == 0 ? "关闭更新弹窗" : "关闭列表弹窗");
        dialog.dismiss();
    }
}
