/*
 * Shows the featured tab's ranking as game rows, followed by one loading row while more entries
 * load. A row missing its game details looks them up by game id in the fragment's gameDetailCache
 * and stores them on the item, so later binds skip the lookup. Without details a row shows the
 * item's title, no rating and takes no taps. setLoading and setLoadingMore add or remove the
 * loading row with one insert or remove notice.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.RankingDisplayItem;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;
import com.talsarix.niubi.myapplication.fragment.AdPrefetchCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The featured tab's ranking rows (view type 0) and, while more load, a loading row (type 1). A
 * row whose details arrived after the list was built takes them from the fragment's detail cache,
 * reached through callback. A row opens its game once its details are there.
 */
public final class RankingAdapter extends adapters.RankingAdapter<RecyclerView.ViewHolder> {
    static final int TYPE_GAME = 0;
    static final int TYPE_LOADING = 1;

    /** Two rows side by side leave no room for the description. */
    public boolean doubleColumn;
    public List<RankingDisplayItem> items = new ArrayList<>();
    public AdPrefetchCallback callback;
    /**
     * Whether the loading row follows the games; when present it sits at position items.size().
     */
    private boolean loadingMore;

    public void setLoadingMore(boolean loadingMore) {
        // Repeating the current state returns early, since a second insert or remove notice would
        // not match the item count.
        if (this.loadingMore == loadingMore) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            // With 10 games the loading row is inserted at, or removed from, position 10, just
            // past the last game.
            notifyItemInserted(items.size());
        } else {
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public void setLoading(boolean loading) {
        setLoadingMore(loading);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_GAME : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingMore ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading_more, parent, false)) {
            };
        }
        return new GameViewHolder(inflater.inflate(R.layout.item_ranking_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The loading row has nothing to bind.
        if (!(viewHolder instanceof GameViewHolder)) {
            return;
        }
        GameViewHolder holder = (GameViewHolder) viewHolder;
        RankingDisplayItem item = items.get(position);
        if (item.getGameDetail() == null && callback != null) {
            GameApi cached = callback.fragment.gameDetailCache.get(item.getGameId());
            if (cached != null) {
                item.setGameDetail(cached);
            }
        }
        GameApi detail = item.getGameDetail();
        holder.rank.setText(String.valueOf(item.getRank()));
        holder.title.setText(detail != null && detail.getTitle() != null ? detail.getTitle() : item.getGameTitle());
        // The root locale keeps a decimal point in every locale, so 4.26 shows as "4.3"; the
        // rating shows only once details exist.
        holder.rating.setText(detail != null ? String.format(Locale.ROOT, "%.1f", item.getRating()) : "");
        holder.bindDescription(item.getDescription());
        // Set on every bind so a recycled row follows the current column mode.
        holder.description.setVisibility(doubleColumn ? View.GONE : View.VISIBLE);
        Glide.with(holder.icon).load(item.getIconUrl())
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.icon);
        Glide.with(holder.background).load(item.getBackgroundImageUrl()).into(holder.background);
        // A null listener clears a recycled row's old handler, so a row without details does
        // nothing when tapped.
        holder.itemView.setOnClickListener(detail != null ? new ActivityClickListener(holder, detail, 7) : null);
    }
}
