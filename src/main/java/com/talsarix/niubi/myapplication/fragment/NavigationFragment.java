/*
 * Hosts the home tab: a header with a search card, download and notice buttons, a toggleable
 * navigation menu, and three child pages switched by onMenuItemClicked. The child pages live in
 * the child fragment manager under fixed tags. A page is created the first time its tab is chosen;
 * after that it is only shown or hidden, so it keeps its state. The navigation request's answer
 * goes to NavigationCallback. showNavigationMenu builds the menu from a list, and
 * hideNavigationMenu removes the button. A back-press callback, enabled only while a page other
 * than featured shows, returns to featured instead of leaving.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.activity.DispatchClickListener;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentNavigationBinding;
import okhttp3.Request;

/**
 * The home tab: a header (search card, download manager, notices, navigation menu) over three
 * sub-tabs, featured, categories and rankings. Each sub-tab is made when first shown. Back on the
 * categories or rankings returns to featured.
 */
public class NavigationFragment extends Fragment {
    /**
     * The tag for onNavItemClick's error log.
     */
    private static final String TAG = "IndexFragment";
    static final String NAVIGATION_URL = "https://data.games.example/api/v1/navigations/activity";
    /**
     * Indices match newPage: 0 featured, 1 categories, 2 rankings. findFragmentByTag uses these
     * tags to find pages made earlier.
     */
    private static final String[] PAGE_TAGS = {"featured", "categories", "rankings"};

    public FragmentNavigationBinding binding;
    public final Gson gson = new Gson();
    /**
     * Stays -1 until the first onMenuItemClicked.
     */
    public int currentTab = -1;

    /**
     * Starts disabled. Only onMenuItemClicked and onHiddenChanged enable it, and only away from
     * featured, so back on featured gets the default handling.
     */
    private final OnBackPressedCallback backToFeatured = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            onMenuItemClicked(0, null);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentNavigationBinding.inflate(inflater, container);
        return binding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.searchCard.setOnClickListener(new NavClickListener(this, 0));
        binding.downloadButton.setOnClickListener(new NavClickListener(this, 1));
        binding.noticeButton.setOnClickListener(new NavClickListener(this, 2));
        // Each tap flips the menu between visible and gone.
        binding.menuButton.setOnClickListener(v -> binding.navMenu.setVisibility(
                binding.navMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        for (int i = 0; i < binding.tabBar.getChildCount(); i++) {
            // Child i of the tab bar carries index i, the same index onMenuItemClicked uses to
            // color child i and show page i.
            binding.tabBar.getChildAt(i).setOnClickListener(new DispatchClickListener(this, i, 2));
        }
        // Tied to the view's lifecycle, so the callback is removed with the view and added again
        // for the next one.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backToFeatured);
        // Featured shows first. This call reads binding, so it must come after inflation.
        onMenuItemClicked(0, null);
        Request request = new Request.Builder().url(NAVIGATION_URL).get().build();
        // The request runs on OkHttp's threads. NavigationCallback gets the answer there.
        HttpClientProvider.getClient().newCall(request).enqueue(new NavigationCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While the tab is hidden, back must not be intercepted. Once it is shown again, the
        // callback is enabled only away from featured.
        backToFeatured.setEnabled(!hidden && currentTab != 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The menu methods read binding without a null check, so they may only run while the view
        // exists.
        binding = null;
    }

    /** Shows sub-tab index (0 featured, 1 categories, 2 rankings). */
    public void onMenuItemClicked(int index, Object item) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The chosen page is added on first use and shown otherwise; every other page that exists
        // is hidden.
        for (int i = 0; i < PAGE_TAGS.length; i++) {
            Fragment page = manager.findFragmentByTag(PAGE_TAGS[i]);
            if (i != index) {
                if (page != null) {
                    transaction.hide(page);
                }
            } else if (page == null) {
                transaction.add(R.id.nav_page_container, newPage(i), PAGE_TAGS[i]);
            } else {
                transaction.show(page);
            }
        }
        // commitNow applies the change at once, so a page added here is findable by its tag on the
        // very next click, and currentTab matches what is visible.
        transaction.commitNow();
        currentTab = index;
        for (int i = 0; i < binding.tabBar.getChildCount(); i++) {
            TextView tab = (TextView) binding.tabBar.getChildAt(i);
            // The selected tab is accent-colored and bold. The others are grey and normal weight.
            tab.setTextColor(i == index ? 0xFF1C8CFF : 0xFF696969);
            tab.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
        backToFeatured.setEnabled(index != 0);
    }

    /**
     * Any index other than 0 or 1 gives the rankings page.
     */
    private static Fragment newPage(int index) {
        switch (index) {
            case 0:
                return new IndexSelectedFragment();
            case 1:
                return new IndexTwoFragment();
            default:
                return new RankingFragment();
        }
    }

    /** Fills the navigation menu with the active links, in their sort order. */
    public void showNavigationMenu(List<NavigationResponse> items) {
        ArrayList<NavigationResponse> active = new ArrayList<>();
        // Inactive items get no row.
        for (NavigationResponse item : items) {
            if (item.isIs_active()) {
                active.add(item);
            }
        }
        active.sort(new androidx.compose.ui.node.a_2(8));
        // links[i] belongs to row i. ItemClickListener carries i and the whole array, so
        // onNavItemClick can look up links[position].
        String[] links = new String[active.size()];
        // Old rows are removed, so a second call does not duplicate the menu.
        binding.navMenu.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (int i = 0; i < active.size(); i++) {
            links[i] = active.get(i).getLink();
            TextView row = (TextView) inflater.inflate(R.layout.item_nav_menu, binding.navMenu, false);
            row.setText(active.get(i).getName());
            row.setOnClickListener(new ItemClickListener(this, i, links, 0));
            binding.navMenu.addView(row);
        }
        // With no active link, the menu button is hidden.
        binding.menuButton.setVisibility(active.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Without a navigation list there is no menu to open. */
    public void hideNavigationMenu() {
        binding.navMenu.setVisibility(View.GONE);
        binding.menuButton.setVisibility(View.GONE);
    }

    /** Opens link number position of the navigation menu in the browser. */
    public void onNavItemClick(int position, String[] links) {
        binding.navMenu.setVisibility(View.GONE);
        String link = links[position];
        // A null or empty link only closes the menu.
        if (link == null || link.isEmpty()) {
            return;
        }
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
            link = "https://" + link;
        }
        // If no app can handle ACTION_VIEW, startActivity throws ActivityNotFoundException. It is
        // logged and shown as a toast instead of crashing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "打开链接失败: " + link);
            Toast.makeText(requireContext(), "无法打开链接", Toast.LENGTH_SHORT).show();
        }
    }
}
