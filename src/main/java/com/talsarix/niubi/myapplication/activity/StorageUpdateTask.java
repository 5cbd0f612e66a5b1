/*
 * A main-thread task that applies one round of storage measurements to the storage screen. It
 * animates the four category labels from the activity's previous values to the new ones and stores
 * the new values back on the activity for the next round. It then redraws the usage text, the used
 * and total labels and both progress bars, and enables or disables three clear buttons.
 */
package com.talsarix.niubi.myapplication.activity;

import android.animation.ValueAnimator;
import android.text.format.Formatter;
import android.widget.TextView;

public final class StorageUpdateTask implements Runnable {

    public final StorageManagerActivity activity;

    public final long cacheSize;

    public final long downloadSize;

    public final long adCacheSize;

    public final long appDataSize;

    public final long totalSpace;

    public final long usedSpace;

    /**
     * Shown as the total label; the measuring step passes the same value as totalSpace.
     */
    public final long capacity;

    public StorageUpdateTask(StorageManagerActivity storageManagerActivity, long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        this.activity = storageManagerActivity;
        this.cacheSize = j;
        this.downloadSize = j2;
        this.adCacheSize = j3;
        this.appDataSize = j4;
        this.totalSpace = j5;
        this.usedSpace = j6;
        this.capacity = j7;
    }

    @Override // java.lang.Runnable
    public final void run() {
        StorageManagerActivity storageManagerActivity = this.activity;
        // A measurement can finish after the screen has closed, so the task stops here instead of
        // touching the views of a finishing or destroyed activity.
        if (storageManagerActivity.isFinishing() || storageManagerActivity.isDestroyed()) {
            return;
        }
        // Each animateNumber call reads the old stored value before the assignments below
        // overwrite it. By position, cacheSize feeds the cache label, dataSize the download label,
        // apkSize the ad cache label and otherSize the app data label.
        storageManagerActivity.animateNumber(storageManagerActivity.binding.tvCacheSize, storageManagerActivity.cacheSize, this.cacheSize);
        storageManagerActivity.animateNumber(storageManagerActivity.binding.tvDownloadSize, storageManagerActivity.dataSize, this.downloadSize);
        storageManagerActivity.animateNumber(storageManagerActivity.binding.tvAdCacheSize, storageManagerActivity.apkSize, this.adCacheSize);
        storageManagerActivity.animateNumber(storageManagerActivity.binding.tvAppDataSize, storageManagerActivity.otherSize, this.appDataSize);
        storageManagerActivity.cacheSize = this.cacheSize;
        storageManagerActivity.dataSize = this.downloadSize;
        storageManagerActivity.apkSize = this.adCacheSize;
        storageManagerActivity.otherSize = this.appDataSize;
        // App data as a percentage of total device space; for example, 50 MB of 100 GB is about
        // 0.05%, which the check below raises to 0.1.
        float usagePercent = (this.appDataSize / ((float) this.totalSpace)) * 100.0f;
        // Show at least 0.1% when the app uses any space at all
        if (usagePercent > 0.0f && usagePercent < 0.1d) {
            usagePercent = 0.1f;
        }
        storageManagerActivity.binding.tvAppUsage.setText(String.format("LuluMint占用 %.1f%%", Float.valueOf(usagePercent)));
        TextView usedView = storageManagerActivity.binding.tvUsed;
        usedView.setText("已用: " + Formatter.formatFileSize(storageManagerActivity, this.usedSpace));
        storageManagerActivity.binding.tvTotal.setText("总共: " + Formatter.formatFileSize(storageManagerActivity, this.capacity));
        // The bar takes whole percents, so truncation would show 0 for small usage. Any nonzero
        // app data is raised to 1; for example, 0.4% becomes 1.
        int progress = (int) usagePercent;
        if (progress < 1 && this.appDataSize > 0) {
            progress = 1;
        }
        // Both bars animate from their current positions, so each update moves on from the last
        // value shown rather than from zero.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(storageManagerActivity.binding.storageProgress.getProgress(), progress);
        progressAnimator.setDuration(1000L);
        progressAnimator.addUpdateListener(new ProgressAnimListener(storageManagerActivity, 0));
        progressAnimator.start();
        // Secondary progress shows the used share of the whole partition; for example, 88 GB of
        // 128 GB gives 68 after truncation.
        ValueAnimator secondaryAnimator = ValueAnimator.ofInt(storageManagerActivity.binding.storageProgress.getSecondaryProgress(), (int) ((this.usedSpace / ((float) this.totalSpace)) * 100.0f));
        secondaryAnimator.setDuration(1000L);
        secondaryAnimator.addUpdateListener(new ProgressAnimListener(storageManagerActivity, 1));
        secondaryAnimator.start();
        // A clear button stays enabled only while its category measures above zero, so an empty
        // category cannot be cleared again.
        storageManagerActivity.binding.btnClearCache.setEnabled(this.cacheSize > 0);
        storageManagerActivity.binding.btnClearDownloads.setEnabled(this.downloadSize > 0);
        storageManagerActivity.binding.btnClearAdCache.setEnabled(this.adCacheSize > 0);
    }
}
