/*
 * Keeps its own copy of the search results and binds each one into an AdapterItemHolder: the
 * title, a rating and size line, the icon through Glide with placeholder and error drawables, and
 * a click listener of kind 5 built from the holder and its root view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.SearchModel.GameItem;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import java.util.ArrayList;
import java.util.List;

/** The games found by a search; a tap opens the game after a short click animation. */
public final class SearchResultAdapter extends RecyclerView.Adapter<AdapterItemHolder> {
    public final List<GameItem> items = new ArrayList<>();

    /**
     * Copies the games into the owned list, so later changes to the caller's list do not reach the
     * adapter, and the full refresh redraws every row.
     */
    public void setItems(List<GameItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AdapterItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdapterItemHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterItemHolder holder, int position) {
        GameItem game = items.get(position);
        holder.title.setText(game.getTitle());
        holder.info.setText("评分 " + game.getFormattedRating() + " · " + game.getFormattedFileSize());
        Glide.with(holder.icon).load(game.getIcon_url())
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.icon);
        // A new listener is set on each bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new ActivityClickListener(holder, holder.itemView, 5));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
