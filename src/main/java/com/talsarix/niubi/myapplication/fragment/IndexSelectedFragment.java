/*
 * Builds a home page with a looping banner carousel, a horizontal navigation row, a recent-games
 * card, an ad pager and a ranking list that pages through one ranking config after another.
 * onCreateView binds the layout and onViewCreated wires adapters and scroll listeners, then checks
 * connectivity: offline it fills the page from cached JSON, online it shows skeleton placeholders
 * and posts staggered DelayedTask steps. Ranking pages are requested through requestRankingData
 * and enqueueRequest; loaded items go to showRankingItems, which redraws rows and starts
 * GameDetailPrefetcher to fill gameDetailCache. refreshRankingDetails then merges cached details
 * into the rows. The paging fields (loading, hasMore, hasMoreInRanking, rankingIndex, currentPage)
 * are shared by these methods and reset in onDestroyView so that a new view starts from the first
 * ranking.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.CarouselGameResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.HomeModel.NavigationResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingDataItem;
import com.talsarix.niubi.myapplication.HomeModel.RankingDisplayItem;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;
import com.talsarix.niubi.myapplication.listview.AutoBindRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.constants.PageStyle;

import adapter.AdBannerAdapter;
import adapter.BannerConfig;
import adapter.HorizontalGameAdapter;
import adapter.RankingAdapter;
import databinding.FragmentIndexBinding;
import listener.ItemClickHandler;
import skeleton.Paginator;
import skeleton.PaginatorBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * State is kept in public fields, and the helper objects built here (tasks, callbacks, listeners,
 * binders) each receive this fragment as their first constructor argument.
 */
public class IndexSelectedFragment extends Fragment {
    /**
     * One log tag for every message in this class, so all its output can be filtered together.
     */
    private static final String TAG = "IndexSelectedFragment";  // 统一TAG
    // UI 组件
    public FragmentIndexBinding binding;  // 主页面视图
    /**
     * Holds the same banner view as bannerView; both are nulled in onDestroyView so the stopped
     * banner is not kept after the view is gone.
     */
    public BannerViewPager bannerViewPager;
    /**
     * The banner and the ranking rows' adapter while the view lives; DeferredActionTask 25
     * refreshes the rows through them as game details arrive.
     */
    public View bannerView;
    /**
     * The same object as rankingAdapter, assigned in onViewCreated and nulled with it.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Nullable because onDestroyView clears it while the fragment object lives on.
     */
    @Nullable
    public AdBannerAdapter adBannerAdapter;
    public HorizontalGameAdapter horizontalAdapter;
    public RankingAdapter rankingAdapter;
    /**
     * Non-null only while its skeleton is showing; the hide methods null it, and the show code
     * checks it so that placeholders are never stacked twice.
     */
    public Paginator navSkeleton; // 导航骨架屏
    public Paginator rankingSkeleton; // 排行榜骨架屏
    public BannerConfig bannerConfig;

    public RecyclerView horizontalRecyclerView;
    public RecyclerView rankingRecyclerView;
    public Handler handler;
    public OkHttpClient httpClient;
    public Gson gson;

    // 主数据列表
    public final ArrayList bannerItems = new ArrayList<>();
    /**
     * The same list object as horizontalAdapter.items, so changing this list changes what the
     * navigation row shows once the adapter is notified.
     */
    public final ArrayList horizontalGames = new ArrayList<>();
    public final ArrayList<RankingConfigResponse> rankingConfigs = new ArrayList<>();
    /**
     * The raw rows of the ranking list; refreshRankingDetails builds displayItems from it one to
     * one and in the same order.
     */
    public final ArrayList<RankingDataItem> rankingItems = new ArrayList<>();
    public final ArrayList<RankingDisplayItem> displayItems = new ArrayList<>();
    /**
     * Game details keyed by game id, filled as details arrive and read by refreshRankingDetails;
     * it is cleared on a refreshing page and in onDestroyView.
     */
    public final HashMap<String, GameApi> gameDetailCache = new HashMap<>();
    /**
     * Given to AdBannerAdapter as its item list, so clearing it in onDestroyView empties that
     * adapter's data too.
     */
    public final ArrayList adBanners = new ArrayList<>();
    /** The carousel entries shown. */
    public final ArrayList carouselItems = new ArrayList<>();

    /**
     * Position in rankingConfigs of the ranking being paged; loadNextRanking clamps it back to the
     * last index once every ranking is done, so it stays a valid index.
     */
    public int rankingIndex = 0;

    // 分页/网络/状态
    public int currentPage = 1;
    /**
     * Every ranking request asks for this many items per page.
     */
    public final int pageSize = 10;
    /**
     * Guards loadNextRanking against a second load while one is in flight; in this file it is
     * cleared when a page comes back empty or when no ranking is left.
     */
    public boolean loading = false;
    /**
     * Whether anything remains to load in the whole list, across all rankings.
     */
    public boolean hasMore = true;
    /**
     * Whether the current ranking still has pages; false makes loadNextRanking move on to the next
     * ranking instead of the next page.
     */
    public boolean hasMoreInRanking = true;
    /**
     * RankingPageApplier's verdict on the page it applied last: whether its ranking has more
     * pages. The paging state (hasMoreInRanking) takes it over when that page is shown, or when a
     * repeated page makes the list move on.
     */
    public boolean hasMoreData = true;
    /** The ranking whose page was asked for last. */
    public int currentIndex = 0;
    public long lastRequestTime = 0;
    /** When a scroll last loaded what follows the list; such loads are at least 500 ms apart. */
    public long lastScrollLoadTime = 0;
    /** True while the next ranking's first page is fetched ahead to warm its game details. */
    public boolean prefetchingAd = false;
    /** The ranking last fetched ahead, so that each is fetched ahead once. */
    public int lastPrefetchIndex = -1;
    /** True when scrolling to the end of the list should load its next page or the next ranking. */
    public boolean autoSwitchPending = false;

    // 刷新状态
    public boolean refreshing = false;
    public int lastSelectedIndex = -1;
    /**
     * Set true only at the end of the online setup path and cleared in onDestroyView, so each new
     * view runs setup again.
     */
    public boolean viewReady = false;


    /**
     * Reads cached carousel JSON, keeps only active entries ordered by sort order and hands them
     * to CachedDataRunnable with mode 0 on the UI thread. It runs on the calling thread and needs
     * gson, which onViewCreated creates first. A missing cache entry does nothing, and a parse
     * error is only logged.
     */
    public final void loadCarouselCache() {
        String cacheUrl = "https://data.games.example/api/v1/carousel-games";
        String cachedData = GameCacheManager.getInstance().getCache(cacheUrl);

        if (cachedData != null) {
            try {
                // The anonymous TypeToken subclass keeps the full nested generic type, so Gson
                // builds CarouselGameResponse elements inside the list rather than plain maps.
                Type type = new TypeToken<NavigaResponse<List<CarouselGameResponse>>>() {
                }.getType();
                NavigaResponse<List<CarouselGameResponse>> response = gson.fromJson(cachedData, type);

                if (response != null && response.isSuccess() && response.getData() != null) {
                    // 处理Banner数据，过滤掉非活跃的轮播
                    ArrayList<CarouselGameResponse> activeBanners = new ArrayList<>();
                    for (CarouselGameResponse banner : response.getData()) {
                        if (banner.isActive()) {
                            activeBanners.add(banner);
                        }
                    }

                    // 按sort_order排序
                    activeBanners.sort(Comparator.comparingInt(CarouselGameResponse::getSort_order));

                    // 在主线程更新UI
                    runOnUi(new CachedDataRunnable(this, activeBanners, 0));
                }
            } catch (Exception e) {
                Log.e(TAG, "解析缓存轮播图数据失败: " + e.getMessage());
            }
        }
    }

    /**
     * Same flow as the carousel loader for navigation entries: keeps those flagged active, sorts
     * by sort order and passes them to CachedDataRunnable with mode 2.
     */
    public final void loadNavigationCache() {
        String cacheUrl = "https://data.games.example/api/v1/navigations/activity";
        String cachedData = GameCacheManager.getInstance().getCache(cacheUrl);

        if (cachedData != null) {
            try {
                Type type = new TypeToken<NavigaResponse<List<NavigationResponse>>>() {
                }.getType();
                NavigaResponse<List<NavigationResponse>> response = gson.fromJson(cachedData, type);

                if (response != null && response.isSuccess() && response.getData() != null) {
                    // 在getData()返回的列表上过滤和排序
                    ArrayList<NavigationResponse> filteredData = new ArrayList<>();
                    for (NavigationResponse item : response.getData()) {
                        if (item.isIs_active()) {
                            filteredData.add(item);
                        }
                    }
                    // 按sort_order排序
                    filteredData.sort(Comparator.comparingInt(NavigationResponse::getSort_order));

                    // 在主线程更新UI
                    runOnUi(new CachedDataRunnable(this, filteredData, 2));
                }
            } catch (Exception e) {
                Log.e(TAG, "解析缓存导航数据失败: " + e.getMessage());
            }
        }
    }


    /**
     * Loads whatever follows the ranking list's end. If the current ranking has pages left, it
     * requests the next page; otherwise it advances rankingIndex and requests page 1 of the next
     * ranking. After that, hasMore is recomputed as hasMoreInRanking, or whether a later ranking
     * exists. Example with 3 rankings: at index 2 with hasMoreInRanking true, hasMore stays true;
     * at index 1 with false, the index becomes 2 and hasMore stays true because the new ranking
     * starts with hasMoreInRanking set.
     */
    public static void loadNextRanking(IndexSelectedFragment fragment) {
        // A load already in flight makes this call a no-op, so fast repeated scroll events send
        // only one request.
        if (fragment.loading) {
            Log.d(TAG, "正在加载中，跳过重复请求");
            return;
        }

        ArrayList<RankingConfigResponse> rankingConfigs = fragment.rankingConfigs;
        // With no ranking configs there is nothing to page, and hasMore is turned off so later
        // scrolls stop trying.
        if (rankingConfigs == null || rankingConfigs.isEmpty()) {
            Log.w(TAG, "无法加载 - rankingConfigs未初始化或为空");
            fragment.hasMore = false;
            return;
        }

        // 检查索引边界，避免越界
        if (fragment.rankingIndex >= rankingConfigs.size()) {
            Log.d(TAG, "所有排行榜已加载完成（索引越界）");
            fragment.hasMore = false;
            return;
        }

        // Set before any request goes out; it stays true until the response handling or the
        // end-of-rankings branch below clears it.
        fragment.loading = true;

        // 显示加载中状态
        if (fragment.rankingAdapter != null) {
            // The adapter shows its loading-more state for as long as loading is true.
            fragment.rankingAdapter.setLoadingMore(true);
        }

        RankingConfigResponse currentRanking = rankingConfigs.get(fragment.rankingIndex);

        // 详细的加载状态检查
        Log.d(TAG, "loadNextRanking 开始判断 - hasMoreDataInCurrentRanking: " + fragment.hasMoreInRanking);

        if (fragment.hasMoreInRanking) {
            // 当前排行榜还有更多数据，加载下一页
            fragment.currentPage++;
            Log.d(TAG, "==== 加载当前排行榜的第" + fragment.currentPage + "页 ====");
            Log.d(TAG, "  排行榜: " + currentRanking.getDisplay_name() + " (ID: " + currentRanking.getId() + ")");
            Log.d(TAG, "  索引: " + (fragment.rankingIndex + 1) + "/" + rankingConfigs.size());

            fragment.requestRankingData(currentRanking.getId(), fragment.currentPage, fragment.pageSize, false);
        } else {
            // 当前排行榜已经加载完毕，准备切换到下一个
            Log.d(TAG, "当前排行榜已加载完毕，准备切换...");

            // 立即增加索引
            fragment.rankingIndex++;

            // 检查是否还有下一个排行榜
            if (fragment.rankingIndex >= rankingConfigs.size()) {
                Log.d(TAG, "==== 所有排行榜已加载完成 ====");
                fragment.hasMore = false;

                // 恢复索引到最后一个有效位置
                fragment.rankingIndex = rankingConfigs.size() - 1;
                // Both loading and the adapter's loading row are cleared here because no request
                // will come back to clear them.
                fragment.loading = false;

                if (fragment.rankingAdapter != null) {
                    fragment.rankingAdapter.setLoadingMore(false);
                }
                return;
            }

            // 重置状态，准备加载下一个排行榜
            int nextIndex = fragment.rankingIndex;
            fragment.currentPage = 1;
            // A fresh ranking is assumed to have pages until its responses show otherwise.
            fragment.hasMoreInRanking = true;

            RankingConfigResponse nextRanking = rankingConfigs.get(nextIndex);

            Log.d(TAG, "==== 切换到第" + (fragment.rankingIndex + 1) + "个排行榜 ====");
            Log.d(TAG, "  排行榜: " + nextRanking.getDisplay_name() + " (ID: " + nextRanking.getId() + ")");
            Log.d(TAG, "  从第1页开始加载");

            // 开始加载新的排行榜第一页
            fragment.requestRankingData(nextRanking.getId(), fragment.currentPage, fragment.pageSize, false);
        }

        // 检查是否还有更多数据
        fragment.hasMore = fragment.hasMoreInRanking || fragment.rankingIndex < rankingConfigs.size() - 1;

        Log.d(TAG, "还有更多数据: " + fragment.hasMore +
                ", 当前排行榜: " + (fragment.rankingIndex + 1) + "/" + rankingConfigs.size() +
                ", 当前页: " + fragment.currentPage +
                ", 当前排行榜还有数据: " + fragment.hasMoreInRanking);
    }


    // 展示排行榜配置列表，并开始加载第一个排行榜
    public final void showRankingConfigs(ArrayList<RankingConfigResponse> configs) {
        // For a non-empty list it shows the ranking skeleton, resets paging to page 1 of the first
        // config and requests that page as an initial load. The configs are read here but not
        // stored in rankingConfigs.
        if (configs != null && !configs.isEmpty()) {
            Log.d(TAG, "==== 排行榜配置列表 ====");
            for (int i = 0; i < configs.size(); i++) {
                RankingConfigResponse config = configs.get(i);
                Log.d(TAG, "[" + i + "] ID:" + config.getId() +
                        ", 名称:" + config.getDisplay_name() +
                        ", 类型:" + config.getRanking_type());
            }

            // The skeleton covers the list while the first page is fetched; a second call while it
            // is showing changes nothing.
            showRankingSkeleton();
            rankingIndex = 0;
            currentPage = 1;
            hasMore = true;
            hasMoreInRanking = true;

            RankingConfigResponse firstConfig = configs.get(0);
            Log.d(TAG, "开始加载第1个排行榜: " + firstConfig.getDisplay_name() +
                    " (ID: " + firstConfig.getId() + "), 总共" + configs.size() + "个排行榜");

            // isInitialLoad is true only on this path; paging requests from loadNextRanking pass
            // false.
            requestRankingData(firstConfig.getId(), currentPage, pageSize, true);

        } else {
            Log.d(TAG, "没有可用的排行榜配置数据");
            // Null or empty configs remove the skeleton, so placeholders don't shimmer with no
            // load coming.
            hideRankingSkeleton();
        }
    }


    /**
     * For a non-empty page it clears the detail cache when refreshing, posts a list redraw that
     * shows placeholders for missing details, and starts batch detail loading on the ranking
     * list's message queue. An empty page only ends the loading state. Items must not be null,
     * because isEmpty is called on it first.
     */
    public final void showRankingItems(List<RankingDataItem> items, boolean isRefresh) {
        if (items.isEmpty()) {
            Log.d(TAG, "没有可用的排行榜数据");
            loading = false;
            if (rankingAdapter != null) {
                rankingAdapter.setLoadingMore(false);

            }
            return;
        }
        // 在循环中将遍历项打印出来
        for (RankingDataItem item : items) {
            Log.d(TAG, "排行榜项 - 排名: " + item.getRank() +
                    ", 游戏ID: " + item.getGame_id() +
                    ", 标题: " + item.getGame_title() +
                    ", 值: " + item.getRank_value());
        }
        if (items.isEmpty()) {
            // 没有数据，结束加载状态
            loading = false;
            if (rankingAdapter != null) {
                rankingAdapter.setLoadingMore(false);
            }
        } else {
            // 清空缓存（如果是刷新）
            if (isRefresh) {
                // After a refresh no detail from the previous list is reused; the prefetcher
                // refills the cache for the new items.
                gameDetailCache.clear();
            }

            // 在主线程刷新排行榜列表，缺少详情的项先显示占位
            runOnUi(() -> refreshRankingDetails(isRefresh));


            // 分批并发加载游戏详情（每3个一组，控制并发）
            final int BATCH_SIZE = 3; // 并发数
            int totalItems = items.size();
            // The position counters are atomic because the prefetcher updates them from network
            // callbacks as well as from the main thread.
            AtomicInteger currentIndex = new AtomicInteger(0);
            AtomicInteger loadedCount = new AtomicInteger(0);
            AtomicInteger cachedCount = new AtomicInteger(0);
            AtomicInteger successCount = new AtomicInteger(0);
            // A one-element array lets GameDetailPrefetcher change the error count in place, which
            // a plain int argument could not allow.
            int[] errorCount = {0};

            // 创建分批加载的Runnable
            Runnable[] loadNextBatchRef = new Runnable[1];
            // The prefetcher receives loadNextBatchRef while it is still empty; the next line
            // fills it with the prefetcher itself, so it can reach itself to queue later batches.
            Runnable loadNextBatch = new GameDetailPrefetcher(
                    this, successCount, errorCount,
                    items, currentIndex,
                    loadedCount, totalItems,
                    cachedCount, loadNextBatchRef
            );

            loadNextBatchRef[0] = loadNextBatch; // 让ref指向自己（递归调用）

            // 开始分批加载
            rankingRecyclerView.post(loadNextBatch);
            Log.d(TAG, "分批加载 " + totalItems + " 个游戏详情，最大并发数: " + BATCH_SIZE);
        }
    }

    // 隐藏导航骨架屏
    public final void hideNavSkeleton() {
        // Hides the navigation placeholders and drops the reference, so a later show builds a new
        // skeleton; calling it again does nothing.
        if (navSkeleton != null) {
            navSkeleton.hide();
            navSkeleton = null;
            Log.d(TAG, "导航骨架屏隐藏");
        }
    }

    // 隐藏排行榜骨架屏
    public final void hideRankingSkeleton() {
        // Same pattern for the ranking skeleton; refreshRankingDetails and onDestroyView both rely
        // on repeat calls doing nothing.
        if (rankingSkeleton != null) {
            rankingSkeleton.hide();
            rankingSkeleton = null;
            Log.d(TAG, "排行榜骨架屏隐藏");
        }

    }


    /**
     * Records which ranking was asked for in currentIndex, then builds the page URL and sends it
     * with a RankingRequestCallback that carries the ranking id, page, size and initial-load flag.
     * For ranking 7, page 2, size 10, the query part is page=2&size=10.
     */
    public final void requestRankingData(int rankingId, int page, int size, boolean isInitialLoad) {
        currentIndex = rankingIndex;

        String url = "https://data.games.example/api/v1/ranking-configs/"
                + rankingId + "/data?page=" + page + "&size=" + size;

        Log.d(TAG, "开始加载排行榜数据 [ID:" + rankingId + ", Page:" + page + "]: " + url +
                " (请求size=" + size + ")");

        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        // Each new request starts at attempt 0 of the retry count.
        enqueueRequest(request, new RankingRequestCallback(this, rankingId, page, size, isInitialLoad), 0);
    }

    // 异步请求包装（失败时由回调进行重试）
    public final void enqueueRequest(Request request, RequestCallback callback, int retry) {
        // Calls with retry 0, 1 and 2 send the request; a call with 3 or more reports failure to
        // the callback without sending anything.
        if (retry > 2) {
            callback.onFailure();
            return;
        }
        // The call below uses a client derived from the shared one with newBuilder, which in
        // OkHttp keeps its connection pool and dispatcher but sets 10-second connect, read and
        // write timeouts. RetryCallback gets this attempt's count, the request and the caller's
        // callback.
        Log.d(TAG, "发起网络请求: " + request.url() + " (重试次数: " + retry + ")");

        // 为每个请求设置超时时间
        httpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
                .newCall(request)
                .enqueue(new RetryCallback(this, retry, request, callback));
    }

    /**
     * Activity.runOnUiThread runs the task at once when already on the UI thread and posts it
     * otherwise; with no activity the task is dropped.
     */
    public final void runOnUi(Runnable r) {
        if (getActivity() != null) getActivity().runOnUiThread(r);
    }

    /** Queues r on the main thread, also when called there, so that it runs after the caller. */
    public final void postToMain(Runnable r) {
        // Before onViewCreated has made the handler, tasks are dropped.
        if (handler != null) handler.post(r);
    }

    /**
     * Another name for postToMain, so tasks always queue behind work already posted.
     */
    public final void addTask(Runnable r) {
        postToMain(r);
    }

    /**
     * Another name for enqueueRequest with the same retry limit.
     */
    public final void enqueue(Request request, RequestCallback callback, int retry) {
        enqueueRequest(request, callback, retry);
    }

    /** Shows a page that RankingPageApplier applied, taking over its verdict on further pages. */
    public final void applyRankingItems(List<RankingDataItem> items, boolean isRefresh) {
        // The verdict is copied before showing, so paging state matches the page even when
        // showRankingItems returns early on an empty list.
        hasMoreInRanking = hasMoreData;
        showRankingItems(items, isRefresh);
    }

    /** Loads what follows the end of the ranking list: its next page, or the next ranking. */
    public static void resetView(IndexSelectedFragment fragment) {
        // If the last page said its ranking is done, loadNextRanking goes to the next ranking;
        // otherwise it asks for the next page.
        fragment.hasMoreInRanking = fragment.hasMoreData;
        loadNextRanking(fragment);
    }

    /** Shows the carousel from the cache again. */
    public final void refreshCarousel() {
        loadCarouselCache();
    }

    /**
     * Shows the recent-games card with the current list, or hides it when the list is empty or
     * null. Visibility is only set when it differs from the current value.
     */
    public final void loadRecentGames() {
        // 添加 null 检查，防止 binding 为 null 时抛出异常
        if (binding == null) {
            Log.w(TAG, "binding 为 null，Fragment 可能已销毁，跳过加载最近常玩游戏");
            return;
        }

        // RecentGameManager is read again on every call, so games played since the last resume
        // appear.
        List recentGames = RecentGameManager.getInstance().getRecentGames();

        if (recentGames != null && !recentGames.isEmpty()) {
            // 有数据，显示并设置数据
            if (((CardView) binding.recentCard).getVisibility() != View.VISIBLE) {
                ((CardView) binding.recentCard).setVisibility(View.VISIBLE);
            }
            ((AutoBindRecyclerView) binding.recentList).setData(recentGames);
            Log.d(TAG, "加载最近常玩游戏: " + recentGames.size() + "个");
        } else {
            // 无数据，隐藏
            if (((CardView) binding.recentCard).getVisibility() != View.GONE) {
                ((CardView) binding.recentCard).setVisibility(View.GONE);
            }
            Log.d(TAG, "暂无最近常玩游戏，隐藏卡片");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment host attaches the returned root itself.
        View view = inflater.inflate(2131558557, null, false);

        // 依次查找必需的子视图，缺失时抛出异常
        int missingId = 2131361995;
        // missingId holds the id of the lookup in progress, so when a lookup returns null the
        // nested ifs fall through to the throw, which names that view.
        AppBarLayout appBar = ViewBindings.findChildViewById(view, 2131361995);
        if (appBar != null) {
            missingId = 2131362023;
            BannerViewPager banner = ViewBindings.findChildViewById(view, 2131362023);
            if (banner != null) {
                missingId = 2131362110;
                CardView recentCard = ViewBindings.findChildViewById(view, 2131362110);
                if (recentCard != null) {
                    missingId = 2131363452;
                    RecyclerView rankingList = ViewBindings.findChildViewById(view, 2131363452);
                    if (rankingList != null) {
                        missingId = 2131363453;
                        AutoBindRecyclerView recentList = ViewBindings.findChildViewById(view, 2131363453);
                        if (recentList != null) {
                            missingId = 2131363454;
                            RecyclerView navList = ViewBindings.findChildViewById(view, 2131363454);
                            if (navList != null) {
                                missingId = 2131364077;
                                ViewPager adPager = ViewBindings.findChildViewById(view, 2131364077);
                                if (adPager != null) {
                                    // The layout's root must be a CoordinatorLayout, otherwise
                                    // this cast throws ClassCastException.
                                    CoordinatorLayout root = (CoordinatorLayout) view;
                                    // The binding exists only when all seven lookups succeed; the
                                    // app bar is checked for presence but not stored in it.
                                    binding = new FragmentIndexBinding(root, banner, recentCard, rankingList,
                                            recentList, navList, adPager, 6);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message gives the resource name of the first child view that was not found.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Creates the handler, the shared HTTP client and Gson, then sets up the navigation row, the
     * recent list, the banner, the ad pager and the ranking list. It then branches on
     * connectivity: offline it runs DelayedTask 8, loads the three caches, runs DelayedTask 0 and
     * returns; online it shows both skeletons and posts five DelayedTask steps between 100 and 600
     * ms later.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");

        // 防止 onViewCreated 被多次调用
        if (viewReady) {
            // A repeated call for an already set-up view stops here, so adapters and listeners are
            // not attached twice.
            return;
        }

        // Made before anything can post, because postToMain and the delayed tasks below all go
        // through it.
        this.handler = new Handler(Looper.getMainLooper());

        // 初始化OkHttpClient（使用全局单例）
        httpClient = HttpClientProvider.getClient();
        // The cache loaders need Gson, and the offline branch below calls them in this same
        // method.
        gson = new Gson(); // 初始化Gson
        Log.d(TAG, "OkHttpClient初始化完成");

        // 初始化导航RecyclerView
        this.horizontalRecyclerView = (RecyclerView) binding.navList;
        this.horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new HorizontalGameAdapter();
        // Starts with no navigation item marked as selected.
        horizontalAdapter.selectedPosition = -1;
        // Shares the fragment's list rather than a copy, matching the comment on horizontalGames.
        horizontalAdapter.items = horizontalGames;
        horizontalRecyclerView.setAdapter(horizontalAdapter);
        // 设置点击监听器
        horizontalAdapter.listener = new ItemClickHandler(this, 24);


        // ================= 初始化最近常玩 =================
        RecyclerView recentList = (AutoBindRecyclerView) binding.recentList;
        // The recent-games row scrolls horizontally, like the navigation row.
        recentList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        ((AutoBindRecyclerView) binding.recentList).setItemLayout(R.layout.item_recent_game);
        // 设置绑定回调
        ((AutoBindRecyclerView) binding.recentList).setOnBindCallback(new RecentGameBinder(this));


        Log.d(TAG, "初始化轮播图 - BannerViewPager");
        // The banner view is kept under two fields; both are nulled in onDestroyView.
        bannerViewPager = (BannerViewPager) binding.bannerPager;
        bannerView = bannerViewPager;

        bannerConfig = new BannerConfig();
        bannerConfig.listener = new ItemClickHandler(this, 24);
        // 配置自动轮播、循环、间隔与指示器
        BannerViewPager banner = bannerViewPager;
        // Looping together with auto play lets the carousel keep advancing past its last page.
        banner.setCanLoop(true);
        banner.setAutoPlay(true);
        banner.setUserInputEnabled(true);
        // Auto play waits 3000 ms between pages, and each page change scrolls for 500 ms.
        banner.setInterval(3000);
        banner.setScrollDuration(500);
        banner.setIndicatorVisibility(View.GONE);
        banner.setPageStyle(PageStyle.MULTI_PAGE_SCALE);
        // With the multi-page scale style, a reveal width leaves neighbouring pages partly visible
        // at both sides.
        banner.setRevealWidth(50);
        banner.setAdapter(bannerConfig);
        Log.d(TAG, "BannerViewPager 配置完成");


        // 初始化广告ViewPager
        Log.d(TAG, "初始化广告ViewPager");
        Context adContext = getContext();
        adBannerAdapter = new AdBannerAdapter();
        adBannerAdapter.context = adContext;
        adBannerAdapter.items = adBanners == null ? new ArrayList<>() : adBanners;
        ((ViewPager) binding.adPager).setAdapter(adBannerAdapter);

        // 初始化排行榜RecyclerView - 使用完全独立的滚动
        rankingRecyclerView = (RecyclerView) binding.rankingList;
        // 使用自定义的LinearLayoutManager
        NoPrefetchLayoutManager rankLayoutManager = new NoPrefetchLayoutManager(getContext());
        // 启用预加载但控制数量，避免过度预加载
        rankLayoutManager.setInitialPrefetchItemCount(6); // 预加载6个项目
        // Layout manager, fixed size, recycled-view pool and animator are all set before the
        // adapter is attached below.
        rankingRecyclerView.setLayoutManager(rankLayoutManager);

        // 启用固定大小优化，减少onMeasure调用
        rankingRecyclerView.setHasFixedSize(true);

        // 设置RecyclerView的缓存策略
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // 设置不同 viewType 的最大缓存数量
        pool.setMaxRecycledViews(0, 30); // 为类型0（普通游戏项）缓存30个
        // View type 0 may keep up to 30 recycled rows and type 1 up to 10; the pool belongs to
        // this list alone.
        pool.setMaxRecycledViews(1, 10); // 为类型1缓存10个

        // A pool of its own means ranking rows are never shared with other lists.
        rankingRecyclerView.setRecycledViewPool(pool);
        // 禁用默认的item动画以提高性能
        if (rankingRecyclerView.getItemAnimator() != null) {
            // All animation durations are zeroed, so repeated notifyDataSetChanged calls while
            // details arrive redraw rows without animating them.
            rankingRecyclerView.getItemAnimator().setChangeDuration(0);
            rankingRecyclerView.getItemAnimator().setMoveDuration(0);
            rankingRecyclerView.getItemAnimator().setAddDuration(0);
            rankingRecyclerView.getItemAnimator().setRemoveDuration(0);
        }
        Log.d(TAG, "初始化RecyclerView3，独立滚动模式，性能优化");

        // Starts empty; refreshRankingDetails later points the adapter at displayItems instead.
        List<RankingDisplayItem> rankingData = new ArrayList<>();
        // 初始化RankingAdapter
        rankingAdapter = new RankingAdapter();
        // Both fields refer to one adapter, and onDestroyView nulls both.
        adapter = rankingAdapter;
        rankingAdapter.doubleColumn = false; // 默认不支持双列布局
        rankingAdapter.items = rankingData;
        rankingRecyclerView.setAdapter(rankingAdapter);

        rankingAdapter.callback = new AdPrefetchCallback(this);


        // 添加滚动监听器，监听用户滚动到接近底部
        rankingRecyclerView.addOnScrollListener(new RankingScrollListener(this));

        Log.d(TAG, "RecyclerView3滑动监听初始化完成（独立滚动模式）");

        // 检查网络状态
        boolean isNetworkAvailable;
        try {
            // Any exception here, such as getActivity returning null, counts as offline.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // The network counts as available only when an active network exists and reports
            // connected.
            isNetworkAvailable = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            Log.e(TAG, "网络状态检查失败: " + e.getMessage());
            isNetworkAvailable = false;
        }

        if (!isNetworkAvailable) {
            Log.w(TAG, "网络不可用，使用缓存数据");
            // Offline, DelayedTask 8 runs before the caches are read and DelayedTask 0 after; each
            // goes through runOnUi, which runs it at once on the UI thread.
            runOnUi(new DelayedTask(this, 8));

            Log.d(TAG, "加载缓存数据");
            loadNavigationCache();
            loadCarouselCache();
            // Each cache loader parses on this thread and posts its result through runOnUi.
            loadFeaturedRankingCache();
            runOnUi(new DelayedTask(this, 0));
            // This return comes before viewReady is set, so the offline path never marks the view
            // as ready.
            return;
        }

        // 显示导航骨架屏
        if (navSkeleton == null) {

            // The navigation skeleton is attached to the navigation RecyclerView.
            PaginatorBuilder builder = new PaginatorBuilder(horizontalRecyclerView);

            // 配置骨架屏：适配器、布局、数量、闪烁颜色与动画时长
            builder.adapter = horizontalAdapter;
            builder.itemLayout = R.layout.item_navigation_icon_list;
            // Five navigation placeholders shimmer in the theme's gray over 1200 ms cycles.
            builder.itemCount = 5;
            builder.shimmerColor = ContextCompat.getColor(horizontalRecyclerView.getContext(), R.color.gray);
            builder.shimmerDuration = 1200; // 闪烁动画的持续时间 (ms)

            // The returned Paginator is kept so hideNavSkeleton can remove it later.
            navSkeleton = builder.show();

            Log.d(TAG, "导航骨架屏显示");
        }

        // The ranking skeleton goes up before any ranking request is sent.
        showRankingSkeleton();

        // 分时延迟启动各项数据加载
        handler.postDelayed(new DelayedTask(this, 9), 100);
        // The posted tasks run on the main looper in delay order: 9 at 100 ms, then 1, 2, 3 and 4
        // at 200, 300, 500 and 600 ms.
        handler.postDelayed(new DelayedTask(this, 1), 200);
        handler.postDelayed(new DelayedTask(this, 2), 300);
        handler.postDelayed(new DelayedTask(this, 3), 500);
        handler.postDelayed(new DelayedTask(this, 4), 600);

        // Marked ready only after the whole online setup has been posted.
        viewReady = true;
    }

    // 页面不可见时停止播放
    @Override
    public final void onPause() {
        // The carousel stops looping while the page is not visible.
        super.onPause();
        if (bannerViewPager != null) {
            bannerViewPager.stopLoop();
            Log.d(TAG, "停止自动轮播");
        }
    }

    // 页面可见时恢复播放
    @Override
    public final void onResume() {
        // The loop restarts on resume, and the recent list is reloaded so it reflects games played
        // while the page was away.
        super.onResume();
        if (bannerViewPager != null) {
            bannerViewPager.startLoop();
            Log.d(TAG, "开始自动轮播");
        }
        // 更新最近常玩数据
        loadRecentGames();
    }

    // 在 Fragment 销毁时释放资源，避免内存泄漏
    @Override
    public final void onDestroyView() {
        // Stops the banner, empties and drops the adapters and lists, hides both skeletons and
        // sets every paging field back to its initial value, so a recreated view starts from page
        // 1 of the first ranking.
        super.onDestroyView();
        if (bannerViewPager != null) {
            bannerViewPager.stopLoop();
            Log.d(TAG, "停止自动轮播");
        }
        // 清理BannerConfig资源
        if (bannerConfig != null) {
            // The banner items are emptied before the config is dropped.
            bannerConfig.items.clear();
            bannerConfig = null;
        }
        // 释放轮播及广告适配器
        bannerViewPager = null;
        bannerView = null;
        if (adBannerAdapter != null) {
            adBannerAdapter = null;
        }
        // This field is final and cannot be nulled, so it is emptied instead.
        adBanners.clear();
        // 释放骨架屏
        hideNavSkeleton();
        hideRankingSkeleton();
        // 释放适配器
        horizontalAdapter = null;
        rankingAdapter = null;
        adapter = null;

        // 释放列表与缓存
        rankingConfigs.clear();
        rankingItems.clear();
        displayItems.clear();

        gameDetailCache.clear();

        // 重置状态变量
        rankingIndex = 0;
        currentPage = 1;
        loading = false;
        hasMore = true;
        hasMoreInRanking = true;
        hasMoreData = true;
        currentIndex = 0;
        refreshing = false;
        lastSelectedIndex = -1;
        viewReady = false;

        // 释放binding
        binding = null;
    }

    /**
     * Reads cached ranking configs, keeps those both active and featured, sorts them by display
     * order and hands them to CachedDataRunnable with mode 1 on the UI thread; parse errors are
     * only logged.
     */
    public final void loadFeaturedRankingCache() {
        String cacheUrl = "https://data.games.example/api/v1/ranking-configs/featured";
        String cachedData = GameCacheManager.getInstance().getCache(cacheUrl);

        if (cachedData != null) {
            try {
                Type type = new TypeToken<NavigaResponse<List<RankingConfigResponse>>>() {
                }.getType();
                NavigaResponse<List<RankingConfigResponse>> response = gson.fromJson(cachedData, type);

                if (response != null && response.isSuccess() && response.getData() != null) {
                    // 在getData()返回的列表上过滤和排序
                    ArrayList<RankingConfigResponse> filteredData = new ArrayList<>();
                    for (RankingConfigResponse item : response.getData()) {
                        if (item.isIs_active() && item.isIs_featured()) {
                            filteredData.add(item);
                        }
                    }
                    // 按display_order排序
                    filteredData.sort(Comparator.comparingInt(RankingConfigResponse::getDisplay_order));

                    // 在主线程更新UI
                    runOnUi(new CachedDataRunnable(this, filteredData, 1));
                }
            } catch (Exception e) {
                Log.e(TAG, "解析缓存排行榜数据失败: " + e.getMessage());
            }
        }
    }

    /**
     * 用已缓存的游戏详情刷新排行榜列表
     */
    public final void refreshRankingDetails(boolean forceRefresh) {
        // Removes the skeleton once rows exist and merges cached game details into displayItems.
        // It rebuilds the whole list when forced while rows already exist, or when the row count
        // differs from rankingItems. Otherwise it only fills in rows that still lack a detail.
        // Example: 20 ranking items against 10 display rows triggers a rebuild to 20; at 20 and 20
        // without force, only rows with no detail are looked up. With no ranking items it just
        // hides the skeleton and returns.
        if (rankingItems == null || rankingItems.isEmpty()) {
            hideRankingSkeleton();
            return;
        }

        // After onDestroyView the adapter is null and nothing is redrawn.
        if (rankingAdapter == null) {
            return;
        }

        // 隐藏骨架屏
        hideRankingSkeleton();

        if ((forceRefresh && !displayItems.isEmpty()) || (displayItems.size() != rankingItems.size())) {
            // 1. 全量重建 displayItems（强制刷新 或 列表数量不同）
            displayItems.clear();
            for (RankingDataItem item : rankingItems) {
                RankingDisplayItem displayItem = new RankingDisplayItem(item);
                GameApi cachedDetail = gameDetailCache.get(item.getGame_id());
                if (cachedDetail != null) {
                    displayItem.setGameDetail(cachedDetail);
                }
                displayItems.add(displayItem);
            }

            // The adapter holds displayItems itself, so later in-place updates show after a
            // notify.
            rankingAdapter.items = displayItems;
            rankingAdapter.notifyDataSetChanged();

            Log.d(TAG, "更新排行榜列表，共 " + displayItems.size() + " 条数据");

            return;
        }
        // 2. 增量刷新：只为还没有详情的项补上缓存中的详情
        for (int i = 0; i < displayItems.size(); i++) {
            // Rows that already have a detail keep it, even when the cache has since changed.
            RankingDisplayItem displayItem = displayItems.get(i);
            if (displayItem.getGameDetail() == null) {
                GameApi cachedDetail = gameDetailCache.get(displayItem.getGameId());
                if (cachedDetail != null) {
                    displayItem.setGameDetail(cachedDetail);
                }
            }
        }
        // The whole list is redrawn, because filled rows can be anywhere in it.
        rankingAdapter.notifyDataSetChanged();
        Log.d(TAG, "刷新排行榜详情，共 " + displayItems.size() + " 条数据");

    }

    // 显示排行榜骨架屏
    public final void showRankingSkeleton() {
        // A skeleton that is already showing is left as it is.
        if (rankingSkeleton != null) return; // 防止重复显示

        // Needs rankingRecyclerView and rankingAdapter, so this only works after onViewCreated has
        // set them.
        PaginatorBuilder builder = new PaginatorBuilder(rankingRecyclerView);

        // 配置骨架屏：适配器、布局、数量、闪烁颜色与动画时长
        builder.adapter = rankingAdapter;
        builder.itemLayout = R.layout.item_strategy_skeleton;
        // Ten placeholder rows shimmer in gray over 1200 ms cycles.
        builder.itemCount = 10;
        builder.shimmerColor = ContextCompat.getColor(rankingRecyclerView.getContext(), R.color.gray);
        builder.shimmerDuration = 1200; // 闪烁动画的持续时间 (ms)
        // The returned Paginator is kept so hideRankingSkeleton can remove it later.
        rankingSkeleton = builder.show();

        Log.d(TAG, "排行榜骨架屏显示");
    }
}
