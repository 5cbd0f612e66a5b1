/*
 * Linear layout manager that asks RecyclerView to lay out a fixed extra band of items beyond the
 * visible area, so nearby rows are built before they scroll in.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtraSpaceLayoutManager extends LinearLayoutManager {
    public ExtraSpaceLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        // Constant 500 px; the state argument is not read.
        int extraSpacePixels = 500;
        return extraSpacePixels;
    }
}
