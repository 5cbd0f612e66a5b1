/*
 * Holds the views of one search result row, looked up by id once when the row is inflated,
 * together with the adapter that made it, so binding code can fill icon, title and info without
 * searching the layout again.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

/** One search result row. */
public final class AdapterItemHolder extends RecyclerView.ViewHolder {
    public final SearchResultAdapter adapter;
    public final ImageView icon;
    public final TextView title;
    public final TextView info;

    public AdapterItemHolder(SearchResultAdapter adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.search_result_icon);
        title = itemView.findViewById(R.id.search_result_title);
        info = itemView.findViewById(R.id.search_result_info);
    }
}
