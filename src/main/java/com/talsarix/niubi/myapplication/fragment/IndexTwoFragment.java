/*
 * Shows the home tab's category list as a RecyclerView that is filled page by page from the games
 * endpoint. onViewCreated wires the list, the refresh layout and the empty view, then posts a
 * LazyLoadRunnable so the first load runs after the current UI work. Showing the tab again posts
 * another one. loadInitialData asks CategoryLoader for the categories, and loadGames builds a
 * paged URL whose answer goes to GameListCallback. Fields such as paginator, currentPage, hasMore
 * and isRefresh are shared with those callbacks and with LoadMoreListener. binding and the adapter
 * are null after onDestroyView, so the helpers check binding before touching views.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;

import java.util.ArrayList;

import adapter.GameListAdapter;
import databinding.FragmentIndexTwoBinding;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The home tab's category list: category chips over a list of games that refreshes when pulled
 * down and loads the next page when pulled up. The first load waits until the tab is shown.
 */
public class IndexTwoFragment extends GameListFragment {
    /**
     * loadGames appends the page, the size and an optional category to this base.
     */
    static final String GAMES_URL = "https://api.backend.example/api/v1/games";

    public FragmentIndexTwoBinding binding;
    public SmartRefreshLayout loadMoreView;
    public GameListAdapter gameData;
    public OkHttpClient httpClient;
    public final Gson gson = new Gson();
    /**
     * Only while this is true does loadGames send anything.
     */
    public boolean isViewCreated;
    /**
     * Reset in onDestroyView, so a new view treats its data as not yet loaded.
     */
    public boolean isDataLoaded;
    public boolean isLoadingMore;
    /**
     * Reset to true by loadInitialData. A load that is not a load-more copies it from isLastPage.
     */
    public boolean hasMore = true;
    /** The category the list shows; load-more and pull-to-refresh page within it. */
    public String paginator = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentIndexTwoBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        httpClient = HttpClientProvider.getClient();
        gameData = new GameListAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(gameData);
        loadMoreView = binding.refreshLayout;
        // One listener handles both pulling down to refresh and pulling up to load more.
        LoadMoreListener listener = new LoadMoreListener(this);
        loadMoreView.setOnRefreshListener(listener);
        loadMoreView.setOnLoadMoreListener(listener);
        // The empty state asks to tap it to try again.
        binding.emptyView.setOnClickListener(v -> new LazyLoadRunnable(this, 2).run());
        // This is set before the post below, so the posted load passes the isViewCreated check in
        // loadGames.
        isViewCreated = true;
        // Posting puts the first load behind the work already queued on the UI thread, instead of
        // running it during view setup.
        view.post(new LazyLoadRunnable(this, 0));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive while no view exists, and then binding is null.
        if (!hidden && binding != null) {
            binding.root.post(new LazyLoadRunnable(this, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes any callback that arrives later find binding null and stop.
        isViewCreated = false;
        isDataLoaded = false;
        binding = null;
        loadMoreView = null;
        gameData = null;
    }

    /** Loads the categories; their chips then load the first page of all games. */
    public void loadInitialData() {
        // Starts over on all games, page 1, before the categories arrive.
        selectedCategory = "";
        paginator = "";
        currentPage = 1;
        hasMore = true;
        Request request = new Request.Builder().url(CategoryLoader.CATEGORIES_URL).get().build();
        httpClient.newCall(request).enqueue(new CategoryLoader(this));
    }

    /** Shows the loading indicator until the first page is shown. */
    public void onDataReady() {
        binding.emptyView.setVisibility(View.GONE);
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadGames(String category, int page, int pageSize, boolean loadMore, boolean refresh) {
        if (!isViewCreated) {
            return;
        }
        // A null category is stored as "", which means all games.
        paginator = category == null ? "" : category;
        currentPage = page;
        if (!loadMore) {
            // A load-more leaves hasMore alone. A fresh list sets hasMore to true unless
            // isLastPage is set.
            hasMore = !isLastPage;
            // The |= keeps a flag that a pull-to-refresh already set, even when this call passes
            // false. finishLoading is what clears it.
            isRefresh |= refresh;
        }
        // Example: page 2, size 20 and category "Action & War" give
        // GAMES_URL?page=2&size=20&category=Action%20%26%20War. An empty category adds no category
        // parameter.
        String url = GAMES_URL + "?page=" + page + "&size=" + pageSize
                + (paginator.isEmpty() ? "" : "&category=" + Uri.encode(paginator));
        httpClient.newCall(new Request.Builder().url(url).get().build())
                .enqueue(new GameListCallback(this, loadMore, pageSize));
    }

    /** Empties the list for the page that replaces it. */
    public void prepareForNewList() {
        if (binding == null) {
            return;
        }
        // Hands the adapter a new empty list and scrolls to the top, so the replacing page shows
        // from its start.
        gameData.setGames(new ArrayList<>());
        binding.emptyView.setVisibility(View.GONE);
        binding.recyclerView.scrollToPosition(0);
    }

    /** Ends the loading indicator, and the pull-to-refresh when one was running. */
    public static void finishLoading(IndexTwoFragment fragment) {
        if (fragment.binding == null) {
            return;
        }
        fragment.binding.loadingView.setVisibility(View.GONE);
        // The flag is cleared before LazyLoadRunnable mode 4 runs, so a later finishLoading does
        // not repeat that step.
        if (fragment.isRefresh) {
            fragment.isRefresh = false;
            new LazyLoadRunnable(fragment, 4).run();
        }
    }

    public static void showEmptyState(IndexTwoFragment fragment) {
        if (fragment.binding != null) {
            fragment.binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void addCategoryChip(LinearLayout container, String label, String iconUrl, boolean selected) {
        // The chip is inflated with attachToRoot false and added below, so it gets layout params
        // from container without being attached twice.
        View chip = LayoutInflater.from(container.getContext()).inflate(R.layout.item_category_chip, container, false);
        ((TextView) chip.findViewById(R.id.chip_label)).setText(label);
        ImageView icon = chip.findViewById(R.id.chip_icon);
        // With no icon URL, the icon view is hidden rather than left blank.
        if (iconUrl == null || iconUrl.isEmpty()) {
            icon.setVisibility(View.GONE);
        } else {
            Glide.with(icon).load(iconUrl).into(icon);
        }
        styleChip(chip, selected);
        container.addView(chip);
    }

    @Override
    public void updateCategorySelection(LinearLayout container, int position) {
        // Every chip is restyled, and only the one at position is marked selected. A position
        // outside the range leaves no chip selected.
        for (int i = 0; i < container.getChildCount(); i++) {
            styleChip(container.getChildAt(i), i == position);
        }
    }

    /**
     * The chip's root view must be a CardView, or the cast throws. Selected chips get the accent
     * background with white text; the others get white with dark grey text.
     */
    private static void styleChip(View chip, boolean selected) {
        ((CardView) chip).setCardBackgroundColor(selected ? 0xFF1C8CFF : 0xFFFFFFFF);
        ((TextView) chip.findViewById(R.id.chip_label)).setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
    }
}
