/*
 * Shows favourite games in a RecyclerView. setData replaces the whole list and switches the empty
 * view. onBindViewHolder fills each row with the name, a plain-text intro, a rating tag and an
 * icon. A tap on a row starts DownloadActivity with that game's id. Game objects in items can be
 * changed in place elsewhere and then redrawn one row at a time with notifyItemChanged.
 */
package favorites;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;

import java.util.ArrayList;
import java.util.List;

import markdown.MarkdownHelper;

/** The favourite games list; a tap opens the game page. An empty list shows emptyView instead. */
public final class FavoriteGameAdapter extends RecyclerView.Adapter<FavoriteGameAdapter.Holder> {
    public final List<Game> items = new ArrayList<>();
    public final View emptyView;

    public FavoriteGameAdapter(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Copies the elements into items, so later changes to the caller's list do not reach the
     * adapter; a null list throws from addAll.
     */
    public void setData(List list) {
        items.clear();
        items.addAll(list);
        // This is the only place the empty view's visibility is set, so it reflects the list from
        // the last setData call.
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorite_game, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Game game = items.get(position);
        holder.name.setText(game.getGame_name());
        holder.intro.setText(MarkdownHelper.plainText(holder.itemView.getContext(), game.getGame_jieshao()));
        String rating = game.getGame_tuijian();
        // A rating of "4.5" shows as "4.5分"; a null or empty rating shows the "已收藏" label instead.
        holder.tag.setText(rating != null && !rating.isEmpty() ? rating + "分" : "已收藏");
        String image = game.getGame_image_url();
        // Without an image URL the default drawable is set directly, which also clears any picture
        // left from a game this recycled holder showed before.
        if (image != null && !image.isEmpty()) {
            Glide.with(holder.icon).load(image).placeholder(R.drawable.my_avatar_default).into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.my_avatar_default);
        }
        // The listener is set again on every bind, so a recycled holder opens the game bound to it
        // now, not an earlier one.
        holder.itemView.setOnClickListener(v -> v.getContext().startActivity(
                new Intent(v.getContext(), DownloadActivity.class).putExtra("gameId", game.getId())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView intro;
        public final TextView tag;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.favorite_icon);
            name = itemView.findViewById(R.id.favorite_name);
            intro = itemView.findViewById(R.id.favorite_intro);
            tag = itemView.findViewById(R.id.favorite_tag);
        }
    }
}
