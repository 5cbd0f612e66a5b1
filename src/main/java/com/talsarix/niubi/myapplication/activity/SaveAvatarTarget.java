/*
 * A Glide target that writes a loaded avatar bitmap to the shared Pictures area and reports back
 * to AvatarActivity on the UI thread. On API 29 and later the image goes through MediaStore with a
 * relative path. Earlier releases write the file directly and ask the media scanner to index it.
 * Success posts UiRunnable 1 or 2 depending on the path taken, a failed load posts UiRunnable 3,
 * and any exception while saving posts a DeferredActionTask with code 13.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.runner.UiRunnable;
import compat.DeferredActionTask;

public final class SaveAvatarTarget extends CustomTarget<Bitmap> {
    public final AvatarActivity activity;

    public SaveAvatarTarget(AvatarActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        UiRunnable uiRunnable = new UiRunnable(3);
        this.activity.runOnUiThread(uiRunnable);
    }

    // Saves the loaded avatar as a JPEG into the public Pictures/LuluMint folder.
    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        AvatarActivity activity = this.activity;
        // The millisecond timestamp in the name keeps saves made at different moments from
        // overwriting each other.
        String fileName = "avatar_" + System.currentTimeMillis() + ".jpg";
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues values = new ContentValues();
                values.put("_display_name", fileName);
                values.put("mime_type", "image/jpeg");
                values.put("relative_path", Environment.DIRECTORY_PICTURES + "/LuluMint");
                // insert and openOutputStream may each return null. Either case falls through to
                // the IOException below and ends in the catch, which reports the error.
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream stream = activity.getContentResolver().openOutputStream(uri);
                    if (stream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.close();
                        activity.runOnUiThread(new UiRunnable(1));
                        return;
                    }
                }
                throw new IOException("无法创建文件");
            }
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dir = new File(picturesDir, "LuluMint");
            // A missing folder that mkdirs cannot create becomes an IOException, so it goes
            // through the same catch and error report as a write failure.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建LuluMint文件夹");
            }
            File file = new File(dir, fileName);
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
            // Before API 29 a file written straight to disk is not in MediaStore until it is
            // scanned, so this broadcast makes it show up in galleries.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            activity.sendBroadcast(intent);
            activity.runOnUiThread(new UiRunnable(2));
        } catch (Exception e) {
            Log.e("AvatarActivity", "保存头像失败: " + e.getMessage());
            activity.runOnUiThread(new DeferredActionTask(e, 13));
        }
    }
}
