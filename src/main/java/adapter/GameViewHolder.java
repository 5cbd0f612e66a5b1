/*
 * Holds the views of one ranking row, looked up by id once when the row is inflated, so
 * RankingAdapter can fill rank, icon, background, title, rating and description directly on each
 * bind. bindDescription turns the game's Markdown into plain text with the row's context before
 * showing it.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

import markdown.MarkdownHelper;

/** One game row of a ranking list (layout item_ranking_game). */
public class GameViewHolder extends RecyclerView.ViewHolder {
    public final ImageView background;
    public final TextView rank;
    public final ImageView icon;
    public final TextView title;
    public final TextView rating;
    public final TextView description;

    public GameViewHolder(@NonNull View itemView) {
        super(itemView);
        background = itemView.findViewById(R.id.ranking_game_background);
        rank = itemView.findViewById(R.id.ranking_game_rank);
        icon = itemView.findViewById(R.id.ranking_game_icon);
        title = itemView.findViewById(R.id.ranking_game_title);
        rating = itemView.findViewById(R.id.ranking_game_rating);
        description = itemView.findViewById(R.id.ranking_game_description);
    }

    /** Shows a game's Markdown description as plain running text. */
    public void bindDescription(String markdown) {
        // The conversion runs again on each bind; no result is kept between rows.
        description.setText(MarkdownHelper.plainText(itemView.getContext(), markdown));
    }
}
