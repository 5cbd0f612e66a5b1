/*
 * Copies each page index that ViewPager2 reports as selected into
 * ImagePreviewActivity.currentPosition, so the field always holds the last selected page.
 */
package com.talsarix.niubi.myapplication.activity;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Handles pager selection changes in the image preview.
 */
public final class ImagePageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final ImagePreviewActivity activity;

    public ImagePageChangeCallback(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPosition = position;
    }
}
