/*
 * Shows the home popup's entries in a RecyclerView. Each row gets its title, its content text
 * (hidden when null or empty) and its image (hidden when it has no URL, otherwise loaded with
 * Glide). A tap goes to ActivityClickListener with kind 6.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.PopupListModel.PopupResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import java.util.ArrayList;
import java.util.List;

import handler.ListItemHandler;

/** The entries of the home popup list; a tap opens the entry's link. */
public final class DialogListAdapter extends RecyclerView.Adapter<PopupHolder> {
    /**
     * Raw list; every element must be a PopupResponse, or the cast in onBindViewHolder throws a
     * ClassCastException.
     */
    public List items = new ArrayList<>();
    public ListItemHandler listener;

    @NonNull
    @Override
    public PopupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PopupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PopupHolder holder, int position) {
        PopupResponse popup = (PopupResponse) items.get(position);
        // Set on every bind so a recycled holder always carries the adapter's current handler.
        holder.callback = listener;
        holder.title.setText(popup.getTitle());
        holder.content.setText(popup.getContent());
        holder.content.setVisibility(popup.getContent() == null || popup.getContent().isEmpty() ? View.GONE : View.VISIBLE);
        // A null or empty URL hides the image view, so a recycled row never shows the previous
        // entry's picture.
        if (popup.getImage_url() == null || popup.getImage_url().isEmpty()) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(holder.image).load(popup.getImage_url())
                    .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.image);
        }
        holder.itemView.setOnClickListener(new ActivityClickListener(holder, popup, 6));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
