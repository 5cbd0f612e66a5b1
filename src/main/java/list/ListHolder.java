/*
 * Adapter for the notice list that keeps its own copy of the notices. setNotices replaces that
 * copy and redraws every row. onBindViewHolder fills one inflated item_notice row with the title,
 * the day part of the creation time, and the content.
 */
package list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.HomeModel.Notice;
import com.talsarix.niubi.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/** The notices, newest first as the server sends them. */
public final class ListHolder extends RecyclerView.Adapter<ListItem> {
    public final List<Notice> notices = new ArrayList<>();

    public void setNotices(List<Notice> notices) {
        this.notices.clear();
        // Copies the entries rather than keeping the caller's list, so later changes to that list
        // do not reach the adapter until the next call.
        this.notices.addAll(notices);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ListItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes attachToRoot false because RecyclerView adds the row to the parent itself.
        return new ListItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ListItem holder, int position) {
        Notice notice = notices.get(position);
        holder.title.setText(notice.getTitle());
        // A null date, or one of 10 characters or fewer, is shown unchanged.
        String date = notice.getCreated_at();
        // The day of an ISO time such as 2024-11-20T10:00:00Z.
        holder.date.setText(date != null && date.length() > 10 ? date.substring(0, 10) : date);
        holder.content.setText(notice.getContent());
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }
}
