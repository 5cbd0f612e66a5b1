/*
 * Handles the update button by opening the download address with an ACTION_VIEW intent. Whether an
 * update is forced is settled once, in the constructor, and onClick only reads that flag. Invalid
 * addresses and missing viewer apps end in a toast.
 */
package com.talsarix.niubi.myapplication;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.UpDateModel.VersionResponse;

import popup.AppDialog;

/**
 * "立即更新": opens the new version's download in the browser. An optional update closes its
 * dialog; a forced one (is_forced, or update_type "required") keeps it open.
 */
public final class UpdateClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final VersionResponse version;
    public final boolean forced;
    public final AppDialog dialog;

    public UpdateClickListener(HomeActivity activity, VersionResponse version, boolean forced, AppDialog dialog) {
        this.activity = activity;
        this.version = version;
        // The caller's flag and the server's update_type become one value here, e.g. forced false
        // with update_type "required" gives true.
        this.forced = forced || "required".equals(version.getUpdate_type());
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String url = version.getDownload_url();
        // A missing or empty address shows a toast and returns before the dismiss, so even an
        // optional dialog stays up.
        if (url == null || url.isEmpty()) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可以打开下载地址的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is closed only after the viewer started without an exception.
        if (!forced) {
            dialog.dismiss();
        }
    }
}
