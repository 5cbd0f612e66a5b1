/*
 * Shows a list whose rows all inflate one layout and are filled by a bind callback. The view
 * installs its own adapter when it is built. That adapter reads the current layout id, callback
 * and item copy each time a row is made or bound. Callers set the layout and callback first, then
 * pass data through setData, which replaces the copy and redraws every row.
 */
package com.talsarix.niubi.myapplication.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import binding.ItemBinder;

/** A list whose rows all use one layout, each filled by the bind callback from its item. */
public class AutoBindRecyclerView extends RecyclerView {
    /**
     * Holds a copy of the references last passed to setData. Later changes to the caller's list
     * reach the rows only when setData runs again.
     */
    private final List<Object> items = new ArrayList<>();
    private int itemLayout;
    private ItemBinder binder;

    public AutoBindRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoBindRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // itemLayout is read only when a row view is created, so it must be set before the
                // first rows appear. Rows already created keep the layout they were inflated with.
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                // Without a callback, rows stay as inflated.
                if (binder != null) {
                    binder.bind(holder.itemView, items.get(position));
                }
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    public void setOnBindCallback(ItemBinder binder) {
        this.binder = binder;
    }

    public void setData(List<?> data) {
        items.clear();
        items.addAll(data);
        // Every row is rebound, even when only one item changed.
        getAdapter().notifyDataSetChanged();
    }
}
