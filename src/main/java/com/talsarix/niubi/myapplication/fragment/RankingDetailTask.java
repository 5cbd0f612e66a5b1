/*
 * Loads ranking game details for the games from startIndex up to endIndex, exclusive, in one pass
 * on whatever thread runs it. Each game is resolved first from the fragment's detail cache, then
 * from the shared ResponseCache by URL, and only then from the network. The atomic counters and
 * total are shared with each game's GameDetailTracker, so completion is counted across the whole
 * list.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.Tool.ResponseCache;
import com.talsarix.niubi.myapplication.activity.MainThreadTask;

import callbacks.GameDetailCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;

public final class RankingDetailTask implements Runnable {
    public final RankingFragment fragment;
    public final int startIndex;
    public final int endIndex;
    public final List<RankingGamesResponse.RankingGame> games;
    public final AtomicInteger loadedCount;
    public final AtomicInteger completedCount;
    public final int totalCount;

    public RankingDetailTask(RankingFragment fragment, int startIndex, int endIndex, List<RankingGamesResponse.RankingGame> games, AtomicInteger loadedCount, AtomicInteger completedCount, int totalCount) {
        this.fragment = fragment;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.games = games;
        this.loadedCount = loadedCount;
        this.completedCount = completedCount;
        this.totalCount = totalCount;
    }

    @Override
    public final void run() {
        RankingFragment fragment = this.fragment;
        // games.get throws if endIndex exceeds the list size; startIndex equal to endIndex does
        // nothing.
        for (int i = startIndex; i < endIndex; i++) {
            GameApi detail;
            RankingGamesResponse.RankingGame game = games.get(i);
            if (!fragment.cache.containsKey(game.getId())) {
                String id = game.getId();
                // The tracker is made before the lookups so the cache path and the network
                // callback both report through it; apiUrl is both the ResponseCache key and the
                // request URL.
                GameDetailTracker detailCallback = new GameDetailTracker(fragment, game, loadedCount, completedCount, totalCount);
                String apiUrl = androidx.compose.material3.c.A("https://api.service.example/api/v1/games/", id);
                String cachedData = ResponseCache.getInstance().get(apiUrl);
                // A cached body is used only if it parses to a successful response with data;
                // anything else, including a parse exception, falls through to the network
                // request.
                if (cachedData != null) {
                    try {
                        GameDetailResponse detailResponse = fragment.gson.fromJson(cachedData, GameDetailResponse.class);
                        if (detailResponse != null && detailResponse.isSuccess() && detailResponse.getData() != null) {
                            Log.d("IndexThreeFragment", "使用缓存加载游戏详情: " + id);
                            detail = detailResponse.getData();
                            detailCallback.onDetailLoaded(detail);
                            // Skips the network request for this game.
                            continue;
                        }
                    } catch (Exception e) {
                        androidx.media3.common.util.b.u(e, new StringBuilder("解析缓存失败: "), "IndexThreeFragment");
                    }
                }
                Request detailRequest = new Request.Builder()
                        .url(apiUrl)
                        .get()
                        .build();
                // GameDetailCallback gets the id, the tracker and apiUrl along with the fragment.
                fragment.httpClient.newCall(detailRequest).enqueue(new GameDetailCallback(fragment, id, detailCallback, apiUrl, 5));
            } else {
                // Already cached: counted as loaded and completed with no request, mirroring
                // GameDetailTracker.onDetailLoaded without the cache write.
                int loaded = loadedCount.incrementAndGet();
                completedCount.incrementAndGet();
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new MainThreadTask(fragment, game, 9));
                }
                // incrementAndGet hands each caller a different value, so at most one finisher
                // sees the total and logs.
                if (loaded == totalCount) {
                    Log.d("IndexThreeFragment", "详情加载完成: " + completedCount.get() + "/" + totalCount);
                }
            }
        }
    }
}
