/*
 * Animates a byte count in a TextView. On each frame it interpolates linearly between startSize
 * and endSize by the animator's fraction and formats the result as a file size.
 */
package com.talsarix.niubi.myapplication.activity;

import android.animation.ValueAnimator;
import android.text.format.Formatter;
import android.widget.TextView;

public final class SizeTextAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final StorageManagerActivity activity;
    public final long startSize;
    public final long endSize;
    public final TextView sizeView;

    public SizeTextAnimListener(StorageManagerActivity storageManagerActivity, long j, long j2, TextView textView) {
        this.activity = storageManagerActivity;
        this.startSize = j;
        this.endSize = j2;
        this.sizeView = textView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        StorageManagerActivity storageManagerActivity = this.activity;
        long start = this.startSize;
        // Example: start 10 MB, end 0 and fraction 0.25 give 10 MB + (0 − 10 MB) × 0.25 = 7.5 MB.
        // The product is a float, so very large counts lose precision before the cast back to
        // long.
        this.sizeView.setText(Formatter.formatFileSize(storageManagerActivity, (long) (((this.endSize - start) * valueAnimator.getAnimatedFraction()) + start)));
    }
}
