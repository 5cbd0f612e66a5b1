/*
 * Inflates fragment_index_two against the given parent and finds its views once by id. These are
 * the category container, a SmartRefreshLayout around the list, the list itself, an empty text and
 * a loading spinner.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talsarix.niubi.myapplication.R;

/** The views of the category list tab (layout fragment_index_two). */
public final class FragmentIndexTwoBinding {
    public final View root;
    public final LinearLayout categoryContainer;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final TextView emptyView;
    public final ProgressBar loadingView;

    private FragmentIndexTwoBinding(View root) {
        this.root = root;
        categoryContainer = root.findViewById(R.id.category_container);
        // Each lookup gives null if the layout lacks the id. It throws ClassCastException on a
        // type that does not match the field.
        refreshLayout = root.findViewById(R.id.game_refresh_layout);
        recyclerView = root.findViewById(R.id.game_list);
        emptyView = root.findViewById(R.id.game_empty_view);
        loadingView = root.findViewById(R.id.game_loading_view);
    }

    public static FragmentIndexTwoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed so the root keeps its XML layout parameters. attachToRoot is false,
        // so the caller returns root and the framework adds it.
        return new FragmentIndexTwoBinding(inflater.inflate(R.layout.fragment_index_two, parent, false));
    }
}
