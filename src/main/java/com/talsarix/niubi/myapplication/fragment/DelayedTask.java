/*
 * Each kind either enqueues one GET through fragment.enqueueRequest or reads the cache, and posts
 * all view work back to the main thread. For kinds 9 and 2, this same object receives the reply:
 * onSuccess filters and sorts the items, then hands them to CachedDataRunnable, and any problem
 * goes to onFailure, which shows the cached data instead.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The featured tab's start-up steps, which onViewCreated posts one after another. Online: 9 the
 * navigation icons, 1 the carousel, 2 the featured rankings, 3 the ads, 4 the recent games.
 * Offline: 8 tells the user that cached content is shown, 0 shows the cached ads. For kinds 9
 * and 2 this is also the callback of the request it makes; when such a request fails, the cached
 * answer is shown instead.
 */
public final class DelayedTask implements Runnable, ResponseCallback {
    static final String API = "https://data.games.example/api/v1/";
    /**
     * The same string serves as the request URL in kind 3 and as the cache key in kind 0, so both
     * name the same entry.
     */
    static final String ADS_URL = API + "advertisements?position=home&only_active=true";

    public final IndexSelectedFragment fragment;
    public final int kind;

    public DelayedTask(IndexSelectedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        IndexSelectedFragment fragment = this.fragment;
        // A null binding means the view is gone, so each kind is skipped rather than touching
        // views.
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 8:
                Toast.makeText(fragment.getContext(), "网络不可用，正在显示缓存内容", Toast.LENGTH_SHORT).show();
                return;
            case 0:
                String ads = GameCacheManager.getInstance().getCache(ADS_URL);
                if (ads != null) {
                    new AdPrefetchCallback(fragment).onSuccess(ads);
                }
                return;
            case 9:
                // Passing this makes onSuccess and onFailure run with kind 9, the navigation
                // branch.
                fragment.enqueueRequest(get(API + "navigations/activity"), this, 0);
                return;
            case 1:
                fragment.enqueueRequest(get(API + "carousel-games"), new CarouselRequestCallback(fragment), 0);
                return;
            case 2:
                fragment.enqueueRequest(get(API + "ranking-configs/featured"), this, 0);
                return;
            case 3:
                fragment.enqueueRequest(get(ADS_URL), new AdPrefetchCallback(fragment), 0);
                return;
            default:
                // Kind 4, and any kind not listed above, loads the recent games.
                fragment.loadRecentGames();
        }
    }

    private static Request get(String url) {
        return new Request.Builder().url(url).get().build();
    }

    @Override
    public void onSuccess(String json) {
        IndexSelectedFragment fragment = this.fragment;
        try {
            // The else branch handles kind 2, the only other kind passed as a callback.
            if (kind == 9) {
                NavigaResponse<List<NavigationResponse>> response = fragment.gson.fromJson(json,
                        new TypeToken<NavigaResponse<List<NavigationResponse>>>() { }.getType());
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    onFailure();
                    return;
                }
                ArrayList<NavigationResponse> items = new ArrayList<>();
                for (NavigationResponse item : response.getData()) {
                    // Inactive icons are dropped before sorting.
                    if (item.isIs_active()) {
                        items.add(item);
                    }
                }
                items.sort(new androidx.compose.ui.node.a_2(8));
                // Filtering and sorting happen on the callback thread; only the finished list is
                // posted, as CachedDataRunnable kind 2, the navigation row.
                fragment.postToMain(new CachedDataRunnable(fragment, items, 2));
            } else {
                NavigaResponse<List<RankingConfigResponse>> response = fragment.gson.fromJson(json,
                        new TypeToken<NavigaResponse<List<RankingConfigResponse>>>() { }.getType());
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    onFailure();
                    return;
                }
                ArrayList<RankingConfigResponse> configs = new ArrayList<>();
                for (RankingConfigResponse config : response.getData()) {
                    // Featured rankings need both flags; an active ranking that is not featured is
                    // left out.
                    if (config.isIs_active() && config.isIs_featured()) {
                        configs.add(config);
                    }
                }
                configs.sort(new androidx.compose.ui.node.a_2(7));
                // CachedDataRunnable kind 1 shows the rankings and starts loading the first one.
                fragment.postToMain(new CachedDataRunnable(fragment, configs, 1));
            }
        } catch (Exception e) {
            // A parse exception takes the same cache fallback as an unsuccessful response.
            Log.e("IndexSelectedFragment", "JSON解析失败: " + e.getMessage(), e);
            onFailure();
        }
    }

    @Override
    public void onFailure() {
        IndexSelectedFragment fragment = this.fragment;
        Log.w("IndexSelectedFragment", (kind == 9 ? "导航" : "排行榜配置") + "加载失败，使用缓存数据");
        // The fallback is posted to the main thread, since it updates views, and the binding is
        // checked again there.
        fragment.postToMain(() -> {
            if (fragment.binding == null) {
                return;
            }
            if (kind == 9) {
                fragment.loadNavigationCache();
                // Without cached icons the row stays empty rather than showing the skeleton.
                fragment.hideNavSkeleton();
            } else {
                fragment.loadFeaturedRankingCache();
                // The ranking skeleton is hidden only when the cache left no configs to show.
                if (fragment.rankingConfigs.isEmpty()) {
                    fragment.hideRankingSkeleton();
                }
            }
        });
    }
}
