/*
 * Runs every step of the storage screen's measure and cleanup cycle as one Runnable class, with
 * the action code choosing the step. Codes 6, 7 and 8 show the wait dialog and hand step 1, 0 or
 * the default step to the activity's executor. That background step deletes folders and posts 3, 4
 * or 2 back through mainHandler, which closes the dialog, shows a done tip and queues step 5 on
 * the executor. Step 5 measures every category and posts a StorageUpdateTask to redraw the screen.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;

public final class StorageCleanTask implements Runnable {

    /**
     * Fixed at construction; each hop to another step creates a new StorageCleanTask instead of
     * changing this value.
     */
    public final int action;

    public final StorageManagerActivity activity;

    public StorageCleanTask(StorageManagerActivity storageManagerActivity, int i) {
        this.action = i;
        this.activity = storageManagerActivity;
    }

    // 0: clear ad caches, 1: clear app caches, 2-4: finish cleanup and re-measure,
    // 5: measure sizes, 6-8: start a cleanup, other: clear downloads.
    @Override // java.lang.Runnable
    public final void run() {
        StorageManagerActivity storageManagerActivity = this.activity;
        switch (this.action) {
            case 0:
                // Case 5 sums this same list of eleven folders as the ad size, so both lists must
                // change together or the shown ad size will no longer match what this step clears.
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "taku"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "tt_ad"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getExternalCacheDir(), "tt_ad"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "gdt_ad"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "anythink"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getExternalFilesDir(null), "anythink"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "unityads"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "al_cache"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "mintegral"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "google_mobile_ads_cache"));
                StorageManagerActivity.deleteRecursively(new File(storageManagerActivity.getCacheDir(), "video-cache"));
                // Posted back through mainHandler because this branch runs on the executor (case 7
                // sends it there) and case 4 works with dialogs.
                storageManagerActivity.mainHandler.post(new StorageCleanTask(storageManagerActivity, 4));
                return;
            case 1:
                Glide glide = Glide.get(storageManagerActivity);
                // This check rejects a run on the main thread before anything is deleted. Case 6
                // avoids it by handing this step to the executor.
                if (!Util.isOnBackgroundThread()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
                // Every ad folder from case 0, except the one under getExternalFilesDir(null),
                // lies inside these two directories.
                StorageManagerActivity.deleteRecursively(storageManagerActivity.getCacheDir());
                StorageManagerActivity.deleteRecursively(storageManagerActivity.getExternalCacheDir());
                storageManagerActivity.mainHandler.post(new StorageCleanTask(storageManagerActivity, 3));
                return;
            case 2:
                // Cases 2, 3 and 4 end the download, app cache and ad cleanups the same way: close
                // the wait dialog, show a done tip, then re-measure on the executor so the figures
                // reflect what was deleted.
                WaitDialog.dismiss();
                TipDialog.show("清理完成", WaitDialog.TYPE.SUCCESS);
                StorageCleanTask storageCleanTask = new StorageCleanTask(storageManagerActivity, 5);
                storageManagerActivity.executor.execute(storageCleanTask);
                return;
            case 3:
                WaitDialog.dismiss();
                TipDialog.show("清理完成", WaitDialog.TYPE.SUCCESS);
                StorageCleanTask storageCleanTask2 = new StorageCleanTask(storageManagerActivity, 5);
                storageManagerActivity.executor.execute(storageCleanTask2);
                return;
            case 4:
                WaitDialog.dismiss();
                TipDialog.show("清理完成", WaitDialog.TYPE.SUCCESS);
                StorageCleanTask storageCleanTask3 = new StorageCleanTask(storageManagerActivity, 5);
                storageManagerActivity.executor.execute(storageCleanTask3);
                return;
            case 5:
                // Resolves Glide's default disk cache folder under the cache dir and creates it if
                // it is missing, so measuring can leave an empty folder behind. The value falls
                // back to null when the cache dir is absent or the folder cannot be made.
                File glideDiskCacheDir = storageManagerActivity.getCacheDir();
                if (glideDiskCacheDir != null) {
                    glideDiskCacheDir = new File(glideDiskCacheDir, "image_manager_disk_cache");
                    if (!glideDiskCacheDir.isDirectory() && !glideDiskCacheDir.mkdirs()) {
                        glideDiskCacheDir = null;
                    }
                } else {
                    if (Log.isLoggable("Glide", 6)) {
                        Log.e("Glide", "default disk cache dir is null");
                    }
                    glideDiskCacheDir = null;
                }
                // Glide's folder lies inside getCacheDir(), so the cache dirs alone count it once.
                long cacheSize = StorageManagerActivity.computeSize(storageManagerActivity.getCacheDir()) + StorageManagerActivity.computeSize(storageManagerActivity.getExternalCacheDir());
                // Downloads cover the public Download/GameHub folder and the app's own downloads
                // dir, the same two folders the default action deletes.
                File file = new File(Environment.getExternalStorageDirectory(), "Download/GameHub");
                File externalFilesDir = storageManagerActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                long publicDownloadSize = StorageManagerActivity.computeSize(file);
                // Example: 3 MB in the public folder and 2 MB in the app's downloads dir give a
                // downloadSize of 5 MB.
                long downloadSize = StorageManagerActivity.computeSize(externalFilesDir) + publicDownloadSize;
                // The ad total is built up one folder at a time across the eleven folders that
                // case 0 deletes. Most of them sit inside getCacheDir, so their bytes are also
                // counted in cacheSize.
                long takuSize = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "taku"));
                long withTtAd = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "tt_ad")) + takuSize;
                long withTtAdExternal = StorageManagerActivity.computeSize(new File(storageManagerActivity.getExternalCacheDir(), "tt_ad")) + withTtAd;
                long withGdtAd = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "gdt_ad")) + withTtAdExternal;
                long withAnythink = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "anythink")) + withGdtAd;
                long withAnythinkExternal = StorageManagerActivity.computeSize(new File(storageManagerActivity.getExternalFilesDir(null), "anythink")) + withAnythink;
                long withUnityAds = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "unityads")) + withAnythinkExternal;
                long withAlCache = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "al_cache")) + withUnityAds;
                long withMintegral = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "mintegral")) + withAlCache;
                long withGoogleAds = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "google_mobile_ads_cache")) + withMintegral;
                long adCacheSize = StorageManagerActivity.computeSize(new File(storageManagerActivity.getCacheDir(), "video-cache")) + withGoogleAds;
                // App data adds up the data dir, the OBB dir and the external files dir. The data
                // dir contains the internal cache dir, and the external files dir contains the
                // downloads dir, so those bytes also appear in the cache and download figures.
                long dataDirSize = StorageManagerActivity.computeSize(storageManagerActivity.getDataDir());
                long withObbSize = StorageManagerActivity.computeSize(storageManagerActivity.getObbDir()) + dataDirSize;
                long appDataSize = StorageManagerActivity.computeSize(storageManagerActivity.getExternalFilesDir(null)) + withObbSize;
                File dataDirectory = Environment.getDataDirectory();
                // Device totals come from the data partition, and used space is total minus usable
                // space; for example, 128 GB total and 40 GB usable gives 88 GB used.
                long totalSpace = dataDirectory.getTotalSpace();
                long usedSpace = totalSpace - dataDirectory.getUsableSpace();
                // totalSpace is passed twice: once as the divisor for the percentages and once as
                // the capacity label. Only this UI update goes to the main thread, since the
                // measuring stays on the executor.
                storageManagerActivity.mainHandler.post(new StorageUpdateTask(storageManagerActivity, cacheSize, downloadSize, adCacheSize, appDataSize, totalSpace, usedSpace, totalSpace));
                return;
            case 6:
                // The dialog is shown before the work is queued so it covers the whole background
                // step; the matching dismiss is in cases 2 to 4.
                WaitDialog.show("清理中...");
                StorageCleanTask storageCleanTask4 = new StorageCleanTask(storageManagerActivity, 1);
                storageManagerActivity.executor.execute(storageCleanTask4);
                return;
            case 7:
                WaitDialog.show("清理中...");
                StorageCleanTask storageCleanTask5 = new StorageCleanTask(storageManagerActivity, 0);
                storageManagerActivity.executor.execute(storageCleanTask5);
                return;
            case 8:
                WaitDialog.show("清理中...");
                StorageCleanTask storageCleanTask6 = new StorageCleanTask(storageManagerActivity, 9);
                storageManagerActivity.executor.execute(storageCleanTask6);
                return;
            default:
                // Deletes the same two download folders that case 5 measures, then posts step 2 to
                // close the dialog and re-measure.
                StorageManagerActivity.deleteRecursively(new File(Environment.getExternalStorageDirectory(), "Download/GameHub"));
                StorageManagerActivity.deleteRecursively(storageManagerActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
                storageManagerActivity.mainHandler.post(new StorageCleanTask(storageManagerActivity, 2));
                return;
        }
    }
}
