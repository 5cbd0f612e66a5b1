/*
 * Holds the title, date and content views of one notice row. They are looked up once here, so
 * binding a row only sets text.
 */
package list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;

/** One notice row. */
public final class ListItem extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView date;
    public final TextView content;

    public ListItem(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.notice_title);
        date = itemView.findViewById(R.id.notice_date);
        content = itemView.findViewById(R.id.notice_content);
    }
}
