/*
 * Applies network results of the home screens on the main thread. One class serves several
 * callbacks: the caller passes itself (or, for kind 9, the fragment) as owner, the result as
 * payload and a kind number. run casts owner and payload to the types that kind implies, so a kind
 * paired with the wrong owner fails with a ClassCastException. Most branches first check that the
 * fragment's binding or context still exists, so a result that arrives after the view is gone is
 * dropped. The ranking branch also splits detail loading into slices run on TaskExecutor.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.AdvertiModel.AdvertisementListResponse;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.Tool.TaskExecutor;
import com.talsarix.niubi.myapplication.fragment.AdPrefetchCallback;
import com.talsarix.niubi.myapplication.fragment.CachedDataRunnable;
import com.talsarix.niubi.myapplication.fragment.CarouselRequestCallback;
import com.talsarix.niubi.myapplication.fragment.GameListCallback;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.talsarix.niubi.myapplication.fragment.IndexTwoFragment;
import com.talsarix.niubi.myapplication.fragment.NavigationCallback;
import com.talsarix.niubi.myapplication.fragment.NavigationFragment;
import com.talsarix.niubi.myapplication.fragment.RankingDetailTask;
import com.talsarix.niubi.myapplication.fragment.RankingFragment;
import com.talsarix.niubi.myapplication.fragment.RankingGamesCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import compat.DeferredActionTask;
import okhttp3.Response;

/**
 * A network result of the home screens, applied on the main thread; kind says which. The
 * navigation menu: 2 request failed, 3 non-2xx, 4 the list, 5 unparsable. The ranking tab: 9 one
 * game's details from memory, 10 the games of the selected ranking. The category list: 11 a
 * non-2xx first page. The featured tab: 13 the carousel, 14 the ads.
 */
public final class MainThreadTask implements Runnable {
    /** Games whose details one background task of the ranking tab loads. */
    static final int DETAIL_SLICE = 5;

    /**
     * The object that queued this task. It is a callback whose fragment field is read, except for
     * kind 9, where it is the RankingFragment itself.
     */
    public final Object owner;
    public final Object payload;
    public final int kind;

    public MainThreadTask(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
            case 3:
            case 5: {
                // Request failure, a non-2xx reply and a parse error share one outcome: the menu
                // is hidden. The payload, whatever it holds, is only logged.
                NavigationFragment fragment = ((NavigationCallback) owner).owner;
                Log.w("IndexFragment", "导航菜单加载失败: " + payload);
                if (fragment.binding != null) {
                    fragment.hideNavigationMenu();
                }
                return;
            }
            case 4: {
                NavigationFragment fragment = ((NavigationCallback) owner).owner;
                NavigaResponse response = (NavigaResponse) payload;
                if (fragment.binding == null) {
                    return;
                }
                // A reply that parsed but is not a success, or carries no data, also hides the
                // menu.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    fragment.showNavigationMenu((List<NavigationResponse>) response.getData());
                } else {
                    fragment.hideNavigationMenu();
                }
                return;
            }
            case 9: {
                RankingFragment fragment = (RankingFragment) owner;
                RankingGamesResponse.RankingGame game = (RankingGamesResponse.RankingGame) payload;
                if (fragment.binding != null) {
                    // Kind 9 carries only the game. Its detail is read from the fragment's cache,
                    // keyed by the game's id.
                    fragment.adapter.setDetail(game, (GameApi) fragment.cache.get(game.getId()));
                }
                return;
            }
            case 10: {
                RankingFragment fragment = ((RankingGamesCallback) owner).fragment;
                List<RankingGamesResponse.RankingGame> games = (List<RankingGamesResponse.RankingGame>) payload;
                if (fragment.binding == null) {
                    return;
                }
                // Runs synchronously on this thread before the adapter receives the new games, so
                // its effect on the fragment comes first.
                new DeferredActionTask(fragment, 22).run();
                fragment.adapter.setGames(games);
                // These counters are created fresh for each list and shared by every slice task of
                // it. Each task also gets the total size.
                AtomicInteger loaded = new AtomicInteger();
                AtomicInteger completed = new AtomicInteger();
                // Splits the list into slices of DETAIL_SLICE games. For example, 12 games give
                // tasks for [0,5), [5,10) and [10,12), with the last end clamped by Math.min. An
                // empty list starts no task.
                for (int start = 0; start < games.size(); start += DETAIL_SLICE) {
                    TaskExecutor.getInstance().execute(new RankingDetailTask(fragment, start,
                            Math.min(start + DETAIL_SLICE, games.size()), games, loaded, completed, games.size()));
                }
                return;
            }
            case 11: {
                IndexTwoFragment fragment = ((GameListCallback) owner).fragment;
                if (fragment.getContext() == null) {
                    return;
                }
                // A failed first page still resets the list, ends loading and shows the empty
                // state before the toast with the HTTP code.
                fragment.prepareForNewList();
                IndexTwoFragment.finishLoading(fragment);
                IndexTwoFragment.showEmptyState(fragment);
                Toast.makeText(fragment.getContext(), "获取游戏列表失败（" + ((Response) payload).code() + "）",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            case 13: {
                IndexSelectedFragment fragment = ((CarouselRequestCallback) owner).fragment;
                // Hands the carousel list to CachedDataRunnable kind 0, which runs synchronously
                // here.
                new CachedDataRunnable(fragment, (ArrayList) payload, 0).run();
                return;
            }
            default: {
                // Every kind not matched above lands here and is treated as kind 14's ad list. The
                // ad adapter may not exist yet, so both it and the binding are checked.
                IndexSelectedFragment fragment = ((AdPrefetchCallback) owner).fragment;
                if (fragment.binding != null && fragment.adBannerAdapter != null) {
                    fragment.adBannerAdapter.setData(((AdvertisementListResponse) payload).getData());
                }
            }
        }
    }
}
