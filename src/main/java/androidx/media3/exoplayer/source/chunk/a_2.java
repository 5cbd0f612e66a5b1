/*
 * Shows a centered two-second toast when a permission request reports back. A non-empty list asks
 * the user to allow permissions: all permissions on API 30 and above, storage below that. An empty
 * list asks the user to retry. Both switch branches do the same thing.
 */
package androidx.media3.exoplayer.source.chunk;

import dialog.ToastMessage;

import android.os.Build;

import java.util.ArrayList;

import permission.PermissionToastCallback;

public final class a_2 implements PermissionToastCallback {
    /**
     * Selects the switch branch; only 5 is matched explicitly, and every other value takes the
     * default path.
     */
    public final int a;

    @Override // permission.PermissionToastCallback
    public void showPermissionToast(ArrayList list) {
        switch (this.a) {
            case 5:
                if (!list.isEmpty()) {
                    ToastMessage toast = ToastMessage.create(Build.VERSION.SDK_INT >= 30 ? "请允许所有权限" : "请允许存储权限");
                    toast.center();
                    toast.show(2000L);
                    return;
                }
                ToastMessage retryToast = ToastMessage.create("请重试");
                retryToast.center();
                retryToast.show(2000L);
                return;
            default:
                // The API-level check is made each time a toast is built, so the wording follows
                // the running device's SDK_INT.
                if (!list.isEmpty()) {
                    ToastMessage toast = ToastMessage.create(Build.VERSION.SDK_INT >= 30 ? "请允许所有权限" : "请允许存储权限");
                    toast.center();
                    toast.show(2000L);
                    return;
                }
                ToastMessage retry = ToastMessage.create("请重试");
                retry.center();
                retry.show(2000L);
                return;
        }
    }

    public a_2(int kind) {
        this.a = kind;
    }
}
