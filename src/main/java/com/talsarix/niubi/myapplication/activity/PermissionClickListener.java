/*
 * Handles clicks on each JurisdictionActivity row, choosing the action by mode: 0 closes the
 * screen, 1 opens usage-access settings, 2 requests storage access, 3 requests all-files access,
 * and any other mode opens overlay-permission settings. Each permission branch first checks
 * whether access is already granted, and if so it only shows a success toast.
 */
package com.talsarix.niubi.myapplication.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import dialog.ToastMessage;

/**
 * Binds callbacks for permission setup rows in JurisdictionActivity.
 */
public final class PermissionClickListener implements View.OnClickListener {

    public final int mode;
    public final JurisdictionActivity activity;

    public PermissionClickListener(JurisdictionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                if (!activity.hasUsageStatsPermission()) {
                    // The settings screen is first opened with this app's package URI. If starting
                    // it throws, the generic usage-access screen is opened without data.
                    try {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                    }
                } else {
                    ToastMessage.show("权限已开启").asSuccess();
                }
                return;
            case 2:
                if (!activity.hasStoragePermission()) {
                    // From API 30 (Android 11) storage goes through requestAllFilesAccess; earlier
                    // versions ask for runtime read and write permissions through the launcher.
                    if (Build.VERSION.SDK_INT >= 30) {
                        activity.requestAllFilesAccess();
                    } else {
                        activity.storagePermissionLauncher.launch(new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        });
                    }
                } else {
                    ToastMessage.show("权限已开启").asSuccess();
                }
                return;
            case 3:
                // Below API 30 this row only warns, since Environment.isExternalStorageManager
                // exists only from API 30.
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!Environment.isExternalStorageManager()) {
                        activity.requestAllFilesAccess();
                    } else {
                        ToastMessage.show("权限已开启").asSuccess();
                    }
                } else {
                    ToastMessage.show("此权限仅适用于Android 11及以上版本").asWarning();
                }
                return;
            default:
                // Opens the overlay settings screen for this package only when the app cannot yet
                // draw overlays.
                if (!Settings.canDrawOverlays(activity)) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } else {
                    ToastMessage.show("权限已开启").asSuccess();
                }
                return;
        }
    }
}
