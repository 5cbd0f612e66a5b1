/*
 * Inflates activity_search without a parent and finds its views once by id. These are the back
 * button, the text input and search button, the history section with its clear button and chip
 * container, a status text and the result list.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.talsarix.niubi.myapplication.R;

/** The views of the search screen (layout activity_search). */
public final class ActivitySearchBinding {
    public final View root;
    public final ImageView backButton;
    public final EditText searchInput;
    public final TextView searchButton;
    public final LinearLayout historySection;
    public final TextView clearHistoryButton;
    public final FlexboxLayout historyChips;
    public final TextView statusText;
    public final RecyclerView resultList;

    private ActivitySearchBinding(View root) {
        this.root = root;
        // Each lookup gives null for an id missing from the layout. It throws ClassCastException
        // when the view's type differs from the field's, such as EditText or FlexboxLayout.
        backButton = root.findViewById(R.id.search_back);
        searchInput = root.findViewById(R.id.search_input);
        searchButton = root.findViewById(R.id.search_button);
        historySection = root.findViewById(R.id.search_history_section);
        clearHistoryButton = root.findViewById(R.id.search_history_clear);
        historyChips = root.findViewById(R.id.search_history);
        statusText = root.findViewById(R.id.search_status);
        resultList = root.findViewById(R.id.search_results);
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached, so the caller must add it, for example with
        // setContentView.
        return new ActivitySearchBinding(inflater.inflate(R.layout.activity_search, null, false));
    }
}
