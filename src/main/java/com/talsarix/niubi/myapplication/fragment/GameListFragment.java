package com.talsarix.niubi.myapplication.fragment;

import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.talsarix.niubi.myapplication.GameModel.CategoryResponse;

import java.util.ArrayList;
import java.util.List;

/** A list of games that can be narrowed to a category and is loaded a page at a time. */
public abstract class GameListFragment extends Fragment {
    public List<CategoryResponse> categories = new ArrayList<>();
    /** The category chosen with the chips; "" for all games. */
    public String selectedCategory = "";
    public int currentPage = 1;
    public int pageSize = 20;
    /** True while a load that replaces the whole list runs (pull-to-refresh, category switch). */
    public boolean isRefresh = false;
    /** True once the category's last page is shown; a category switch clears it. */
    public boolean isLastPage = false;

    /** Loads a page of the category's games; a page that is not a load-more replaces the list. */
    public abstract void loadGames(String category, int page, int pageSize, boolean loadMore, boolean refresh);

    /** Marks the chip at position in the container as the selected one. */
    public abstract void updateCategorySelection(LinearLayout container, int position);
}
