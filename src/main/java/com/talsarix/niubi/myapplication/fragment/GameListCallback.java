/*
 * Receives OkHttp's result for one IndexTwoFragment game-list request on a background thread. A
 * successful body is parsed with the fragment's Gson. Each item becomes a local Game with its
 * relative image URL made absolute, and the list is posted to the main thread in an
 * ApplyGamesRunnable. For a first page (loadMore false), failures lead to the empty state, through
 * EmptyStateRunnable, a lambda or MainThreadTask. For a load-more page they lead to endLoadMore.
 * Both callbacks clear isLoadingMore first so the next pull can start.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.app.Activity;
import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.Game;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.GameModel.GameResponse;
import com.talsarix.niubi.myapplication.activity.MainThreadTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 首页2的游戏列表回调
 */
public final class GameListCallback implements Callback {
    public final IndexTwoFragment fragment;
    public final boolean loadMore;
    /**
     * Passed to ApplyGamesRunnable as its pageSize threshold for hasMore.
     */
    public final int page;

    public GameListCallback(IndexTwoFragment indexTwoFragment, boolean loadMore, int i) {
        this.fragment = indexTwoFragment;
        this.loadMore = loadMore;
        this.page = i;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        this.fragment.isLoadingMore = false;
        Log.e("IndexTwoFragment", "获取游戏列表失败: " + iOException.getMessage());
        if (this.fragment.isViewCreated && this.fragment.getActivity() != null && this.fragment.getContext() != null) {
            this.fragment.getActivity().runOnUiThread(() -> {
                // The fragment can detach between posting and running, so loadMore and the context
                // are checked again inside the lambda.
                if (!loadMore && fragment.getContext() != null) {
                    fragment.prepareForNewList();
                    IndexTwoFragment.finishLoading(fragment);
                    IndexTwoFragment.showEmptyState(fragment);
                }
            });
        }
        if (this.loadMore) {
            endLoadMore(true);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.fragment.isLoadingMore = false;
        // The response is closed on each early return so its connection is released.
        if (!this.fragment.isViewCreated) {
            response.close();
            return;
        }
        if (!response.isSuccessful()) {
            Log.e("IndexTwoFragment", "获取游戏列表响应码: " + response.code());
            response.close();
            if (this.fragment.getActivity() != null && !this.loadMore && this.fragment.getContext() != null) {
                this.fragment.getActivity().runOnUiThread(new MainThreadTask(this, response, 11));
                return;
            }
            if (this.loadMore) {
                endLoadMore(true);
            }
            return;
        }
        // string() reads the whole body and can be called only once, so the text is kept for both
        // logging and parsing.
        String responseStr = response.body().string();
        Log.d("IndexTwoFragment", "获取游戏列表响应: " + responseStr);
        try {
            GameResponse gameResponse2 = this.fragment.gson.fromJson(responseStr, GameResponse.class);
            // Any null link in this chain, or isSuccess false, goes to the invalid-response
            // branch.
            if (gameResponse2 != null && gameResponse2.isSuccess() && gameResponse2.getData() != null && gameResponse2.getData().getItems() != null) {
                List<GameApi> items = gameResponse2.getData().getItems();
                if (!items.isEmpty()) {
                    ArrayList arrayList = new ArrayList();
                    for (GameApi gameApi : items) {
                        if (gameApi != null) {
                            // The try is per item, so an item that fails to convert is logged and
                            // skipped while the rest are kept.
                            try {
                                Game ls = gameApi.toLocalGame();
                                String url = ls.getGame_image_url();
                                if (url != null && !url.startsWith("http")) {
                                    String fixedUrl = url;
                                    if (url.startsWith("//")) {
                                        fixedUrl = "https:" + url;
                                    } else if (url.startsWith("/")) {
                                        fixedUrl = "https://api.backend.example" + url;
                                    }
                                    ls.setGame_image_url(fixedUrl);
                                    Log.d("IndexTwoFragment", "修复图片URL - 旧URL: " + url + ", 新URL: " + fixedUrl);
                                    url = fixedUrl;
                                }
                                Log.d("IndexTwoFragment", "转换游戏数据 - 名称: " + ls.getGame_name() + ", 图片URL: " + ls.getGame_image_url() + ", 完整URL: " + url);
                                arrayList.add(ls);
                            } catch (Exception e) {
                                Log.e("IndexTwoFragment", "转换GameApi到Game失败: ", e);
                            }
                        }
                    }
                    // If the fragment lost its activity or view meanwhile, the converted page is
                    // discarded.
                    if (this.fragment.getActivity() != null && this.fragment.isViewCreated) {
                        Activity activity = this.fragment.getActivity();
                        activity.runOnUiThread(new ApplyGamesRunnable(this, this.loadMore, arrayList, arrayList, this.page));
                        return;
                    }
                    return;
                } else if (!this.loadMore) {
                    Log.e("IndexTwoFragment", "游戏数据为空");
                    if (this.fragment.getActivity() != null && this.fragment.getContext() != null) {
                        this.fragment.getActivity().runOnUiThread(new EmptyStateRunnable(this, 0));
                        return;
                    }
                    return;
                } else {
                    // An empty load-more page ends pagination and the footer says so. The flag is
                    // written from this background thread.
                    this.fragment.hasMore = false;
                    endLoadMore(false);
                    return;
                }
            } else if (!this.loadMore) {
                Log.e("IndexTwoFragment", "GameResponse无效或不成功");
                if (this.fragment.getActivity() != null && this.fragment.getContext() != null) {
                    this.fragment.getActivity().runOnUiThread(new EmptyStateRunnable(this, 1));
                    return;
                }
                return;
            } else {
                endLoadMore(true);
                return;
            }
        } catch (Exception e) {
            // Gson syntax errors and runtime errors from the branches above land here. The flag is
            // cleared again, and the same empty-state or footer handling follows, with action 2.
            this.fragment.isLoadingMore = false;
            Log.e("IndexTwoFragment", "解析游戏列表响应失败", e);
            if (this.fragment.getActivity() != null && !this.loadMore && this.fragment.getContext() != null) {
                this.fragment.getActivity().runOnUiThread(new EmptyStateRunnable(this, 2));
            }
            if (this.loadMore) {
                endLoadMore(true);
            }
        }
    }

    /**
     * Stops the load-more footer on the main thread: after a failed page, which the next pull asks
     * for again, or after the last page.
     */
    private void endLoadMore(boolean failed) {
        // Without an activity there is no main thread to post to, so the footer is left as it is.
        if (this.fragment.getActivity() == null) {
            return;
        }
        this.fragment.getActivity().runOnUiThread(() -> {
            if (fragment.loadMoreView == null) {
                return;
            }
            if (failed) {
                // LoadMoreListener advanced currentPage before the request, so a failure steps it
                // back: a failed page 3 leaves currentPage at 2, and the next pull asks for 3
                // again.
                fragment.currentPage--;
                fragment.loadMoreView.finishLoadMore(false);
            } else {
                fragment.loadMoreView.finishLoadMoreWithNoMoreData();
            }
        });
    }
}
