/*
 * Shows the featured tab's navigation icons in a RecyclerView. Each icon gets its name and a
 * Glide-loaded image, and the name is bold only at selectedPosition. A tap goes to
 * ItemClickListener with kind 3, along with the item and its position. After selectedPosition
 * changes, the old and new rows must be rebound before the bold moves.
 */
package adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.fragment.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import listener.FragmentItemListener;

/** The featured tab's row of navigation icons; a tap goes to the fragment through listener. */
public final class HorizontalGameAdapter extends RecyclerView.Adapter<HorizontalGameAdapter.Holder> {
    /** The highlighted icon, -1 for none. */
    public int selectedPosition = -1;
    /**
     * Raw list; every element must be a NavigationResponse.
     */
    public List items = new ArrayList<>();
    public FragmentItemListener listener;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NavigationResponse item = (NavigationResponse) items.get(position);
        holder.name.setText(item.getName());
        // Every other position is set back to normal, so a recycled row never keeps a stale bold
        // name; with -1 no row is bold.
        holder.name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        Glide.with(holder.icon).load(item.getIcon_url())
                .placeholder(R.drawable.zhanweitu).error(R.drawable.shibaitu).into(holder.icon);
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 3));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the icon and name views of one navigation row.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_icon);
            name = itemView.findViewById(R.id.nav_name);
        }
    }
}
