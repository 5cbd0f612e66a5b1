/*
 * A LinearLayoutManager whose getExtraLayoutSpace always returns 500. RecyclerView therefore lays
 * out 500 pixels of items beyond the visible area.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class NoPrefetchLayoutManager extends LinearLayoutManager {
    public NoPrefetchLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        return 500;
    }
}
