/*
 * Binds the current ranking's games into GameViewHolders, while their details arrive separately
 * through setDetail and are kept in a map keyed by game id. setGames clears that map together with
 * the list. A row without details shows a loading title, an empty rating, no description and the
 * Glide placeholder. Once its details arrive, notifyItemChanged redraws that row.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.activity.ActivityClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adapter.GameViewHolder;

/** The games of the selected ranking, numbered from 1; each row fills in once its details arrive. */
public final class GameAdapter extends RecyclerView.Adapter<GameViewHolder> {
    private final List<RankingGamesResponse.RankingGame> games = new ArrayList<>();
    private final Map<String, GameApi> details = new HashMap<>();

    public void setGames(List<RankingGamesResponse.RankingGame> games) {
        this.games.clear();
        this.games.addAll(games);
        // Details from the previous ranking are dropped, so a game that appears in both rankings
        // waits for fresh details.
        details.clear();
        notifyDataSetChanged();
    }

    /** Shows the details of a game of the list; a game of an earlier ranking is ignored. */
    public void setDetail(RankingGamesResponse.RankingGame game, GameApi detail) {
        // indexOf uses the game's equals, and -1 means the game is not in the current list. A null
        // detail is also ignored, so the row stays in its loading state.
        int position = games.indexOf(game);
        if (position >= 0 && detail != null) {
            details.put(game.getId(), detail);
            notifyItemChanged(position);
        }
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GameViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ranking_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder holder, int position) {
        RankingGamesResponse.RankingGame game = games.get(position);
        GameApi detail = details.get(game.getId());
        holder.rank.setText(String.valueOf(position + 1));
        holder.background.setVisibility(View.GONE);
        holder.title.setText(detail != null ? detail.getTitle() : "加载中...");
        // Locale.ROOT keeps a dot as the decimal mark whatever the device language, and one
        // decimal place is kept, so a rating of 8.66 shows as 8.7.
        holder.rating.setText(detail != null ? String.format(Locale.ROOT, "%.1f", detail.getRating()) : "");
        holder.bindDescription(detail != null ? detail.getDescription() : null);
        Glide.with(holder.icon).load(detail != null ? detail.getIcon_url() : null)
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.icon);
        holder.itemView.setOnClickListener(new ActivityClickListener(holder, game, 8));
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
