/*
 * Lists the category's games in a RecyclerView. setGames swaps in a new list and redraws every
 * row; each bind fills the name, a plain-text form of the Markdown intro, a score line and a
 * Glide-loaded icon. A tap on a row starts DownloadActivity with the game's id as the "gameId"
 * extra.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

import java.util.ArrayList;
import java.util.List;

import markdown.MarkdownHelper;

/** The games of the category list; a tap opens the game's page. */
public final class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.Holder> {
    /**
     * Raw list of Game objects; setGames may also set it to null, which shows no rows.
     */
    public List games = new ArrayList<>();

    /**
     * The list is kept as given, not copied, so later changes to it show only after another notify
     * call.
     */
    public void setGames(List games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Game game = (Game) games.get(position);
        holder.name.setText(game.getGame_name());
        holder.intro.setText(MarkdownHelper.plainText(holder.itemView.getContext(), game.getGame_jieshao()));
        // The label text, a space, then the value: a label "Score" with 8.5 shows as "Score 8.5".
        holder.score.setText(game.getGame_tuijian_text() + " " + game.getGame_tuijian());
        Glide.with(holder.icon).load(game.getGame_image_url())
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.icon);
        // The lambda captures this row's game, so a rebind replaces the listener with one for the
        // new game.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            context.startActivity(new Intent(context, DownloadActivity.class).putExtra("gameId", game.getId()));
        });
    }

    @Override
    public int getItemCount() {
        return games == null ? 0 : games.size();
    }

    /**
     * Caches a game row's views, looked up once when the row is inflated.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final TextView intro;
        final TextView score;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.game_list_icon);
            name = itemView.findViewById(R.id.game_list_name);
            intro = itemView.findViewById(R.id.game_list_intro);
            score = itemView.findViewById(R.id.game_list_score);
        }
    }
}
