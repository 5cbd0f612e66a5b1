/*
 * Adapter for the guide list. items holds GuideDraft entries set from outside, and while hasMore
 * is true one extra row of type 1 follows them. Type 0 rows show the title, the body text and the
 * byline from GuideDetailActivity.byLine, and a tap opens the detail screen; the extra row only
 * carries moreListener. Callers change items, hasMore and moreListener directly, so they must
 * notify the adapter themselves.
 */
package com.talsarix.niubi.myapplication.guide.list;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuideDetailActivity;
import com.talsarix.niubi.myapplication.guide.presentation.ui.GuidePublishActivity;

import java.util.ArrayList;
import java.util.List;

import guide.model.GuideDraft;

/** Rows of the guide list; a tap opens the guide, a "load more" row ends the list while more pages may follow. */
public final class GuideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Fragment fragment;
    public List items = new ArrayList();
    public boolean hasMore;
    public View.OnClickListener moreListener;

    public GuideListAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // For example, 20 guides with hasMore set give 21 rows, the last one being the load-more
        // row.
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(viewType == 0 ? R.layout.item_guide : R.layout.item_load_more, parent, false);
        // An anonymous holder is enough, because each bind looks up the row's views through
        // itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (position >= items.size()) {
            // The row takes whatever moreListener holds at bind time; changing the field later
            // takes effect only after a rebind.
            row.setOnClickListener(moreListener);
            return;
        }
        GuideDraft guide = (GuideDraft) items.get(position);
        ((TextView) row.findViewById(R.id.guide_item_title)).setText(guide.title);
        ((TextView) row.findViewById(R.id.guide_item_summary)).setText(guide.content);
        ((TextView) row.findViewById(R.id.guide_item_meta)).setText(GuideDetailActivity.byLine(guide));
        row.setOnClickListener(v -> {
            // The guide travels as a Serializable extra under "guide_data", the key
            // GuideDetailActivity reads. The result then comes back to the fragment under
            // GuidePublishActivity.requestCode.
            Intent intent = new Intent(v.getContext(), GuideDetailActivity.class);
            intent.putExtra("guide_data", guide);
            // The detail screen answers RESULT_OK after the guide was edited there.
            fragment.startActivityForResult(intent, GuidePublishActivity.requestCode);
        });
    }
}
