package ui;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsarix.niubi.myapplication.activity.SecurityActivity;
import com.tencent.mmkv.MMKV;

import callbacks.UserInfoReceiver;

/**
 * What SecurityActivity does once the server accepted a change: kind 4 (password) empties the
 * password fields; kind 5 (e-mail) stores the new address and tells the profile tab.
 */
public final class ActionCallback {
    public final SecurityActivity activity;
    public final int kind;
    public final String value;

    public ActionCallback(SecurityActivity activity, int kind, String value) {
        this.activity = activity;
        this.kind = kind;
        this.value = value;
    }

    public void onSuccess() {
        if (kind == 4) {
            activity.oldPasswordInput.setText("");
            activity.newPasswordInput.setText("");
        } else {
            MMKV.defaultMMKV().encode("email", value);
            activity.emailInput.setText("");
            activity.codeInput.setText("");
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(UserInfoReceiver.ACTION));
        }
    }
}
