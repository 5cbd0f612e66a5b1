package callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talsarix.niubi.myapplication.fragment.IndexMyFragment;

/**
 * Local broadcast receiver of the profile tab: kind 2 reloads the user info when another screen
 * (login, avatar, security) announces a change with {@link #ACTION}.
 */
public final class UserInfoReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.talsarix.niubi.myapplication.USER_INFO_UPDATED";
    public final IndexMyFragment fragment;
    public final int kind;

    public UserInfoReceiver(IndexMyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2 && ACTION.equals(intent.getAction()) && fragment.isAdded() && fragment.binding != null) {
            fragment.loadUserInfo();
        }
    }
}
