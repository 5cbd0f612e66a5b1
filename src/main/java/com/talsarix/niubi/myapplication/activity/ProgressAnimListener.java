/*
 * Copies each animated integer from a ValueAnimator into the storage progress bar. Action 0 drives
 * the primary progress and any other value drives the secondary progress.
 */
package com.talsarix.niubi.myapplication.activity;

import android.animation.ValueAnimator;

public final class ProgressAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final int action;

    public final StorageManagerActivity activity;

    public ProgressAnimListener(StorageManagerActivity storageManagerActivity, int i) {
        this.action = i;
        this.activity = storageManagerActivity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.action) {
            case 0:
                // The cast to Integer works because the animators are built with
                // ValueAnimator.ofInt, as StorageUpdateTask does; an animator built with ofFloat
                // would fail here.
                this.activity.binding.storageProgress.setProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
            default:
                this.activity.binding.storageProgress.setSecondaryProgress(((Integer) valueAnimator.getAnimatedValue()).intValue());
                break;
        }
    }
}
