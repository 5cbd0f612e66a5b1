package ui;

import android.view.View;

import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener;
import com.talsarix.niubi.myapplication.activity.LoginActivity;

import util.ToastHelper;

/**
 * The send button of LoginActivity's reset-password dialog. It checks the e-mail and sends the
 * request; the dialog stays open until ActionTask closes it after the mail went out.
 */
public final class Action implements OnInputDialogButtonClickListener<InputDialog> {
    public final LoginActivity activity;
    public InputDialog dialog;

    public Action(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClick(InputDialog dialog, View view, String input) {
        this.dialog = dialog;
        String email = input == null ? "" : input.trim();
        if (email.isEmpty()) {
            ToastHelper.show(2000L, "请输入邮箱地址");
        } else {
            activity.resetPassword(email, this);
        }
        return true;
    }
}
