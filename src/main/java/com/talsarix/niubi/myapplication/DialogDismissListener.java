package com.talsarix.niubi.myapplication;

import android.content.DialogInterface;

/**
 * Clears the home screen's showing flag of a dialog that closed: 0 the update dialog (after which
 * the home popups follow), 1 the popup list.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final HomeActivity activity;
    public final int kind;

    public DialogDismissListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 0) {
            activity.isUpdateDialogShowing = false;
            activity.loadPopups();
        } else {
            activity.isListDialogShowing = false;
        }
    }
}
