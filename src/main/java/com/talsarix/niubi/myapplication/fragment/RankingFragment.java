/*
 * Shows a game ranking screen with a row of ranking tabs above a RecyclerView. onCreateView checks
 * the required views and builds the binding. onViewCreated sets up the list and adapter, then
 * requests the ranking configurations for ConfigCallback. Selecting a tab highlights it, builds a
 * new paginator over the list and requests that ranking's games for RankingGamesCallback.
 * rankingConfigs must hold one entry per child of rankingContainer, in the same order, because a
 * tab's position indexes both.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RankingFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    public ui.RankingFragmentBinding binding;
    public OkHttpClient httpClient;
    public Gson gson;
    public adapters.GameAdapter adapter; // 游戏列表适配器

    /**
     * Replaced on every ranking selection made while the view exists.
     */
    public paging.Paginator paginator;

    public List rankingConfigs = new ArrayList<>(); // 排行榜配置
    /**
     * Starts as "rating" and is overwritten by each selected config's type.
     */
    public String rankingType = "rating"; // 默认排行榜类型
    /**
     * Emptied in onDestroyView together with rankingConfigs.
     */
    public final HashMap cache = new HashMap<>();

    // 延迟3秒执行的任务
    public final void postDelayedRefresh() {
        // The Handler is bound to the main looper, so DeferredActionTask runs on the main thread
        // 3000 ms later, whichever thread called this.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    // The ranking skeleton shows at most this long, also when loading failed.
                    new compat.DeferredActionTask(this, 22).run();
                }, 3000L);
    }

    // 排行榜选择事件
    public final void onRankingSelected(int position) {
        // position must be a valid index into rankingConfigs, or get throws
        // IndexOutOfBoundsException.
        RankingConfigResponse config = (RankingConfigResponse) rankingConfigs.get(position);

        // 更新所有排行榜项的UI状态
        for (int i = 0; i < ((LinearLayout) binding.rankingContainer).getChildCount(); i++) {
            // Each tab child must contain ranking_bg and ranking_name views, because both are used
            // without null checks.
            View child = ((LinearLayout) binding.rankingContainer).getChildAt(i);
            CardView card = child.findViewById(R.id.ranking_bg);
            TextView titleText = child.findViewById(R.id.ranking_name);

            // The chosen tab gets an opaque white card and a blue title, and all others a
            // translucent white card and a grey title, so exactly one tab looks selected.
            if (i == position) {
                // 选中状态
                card.setCardBackgroundColor(0xFFFFFFFF);
                titleText.setTextColor(0xFF1C8CFF);
            } else {
                // 未选中状态
                card.setCardBackgroundColor(0xAEFFFFFF);
                titleText.setTextColor(0xFF696969);
            }
        }

        rankingType = config.getRanking_type();
        int limit = config.getLimit_count();

        // 构建排行榜游戏URL
        String newExactUrl = "https://api.backend.example/api/v1/games/ranking?ranking_type="
                + rankingType + "&limit=" + limit;

        // The type and limit become the query, e.g. ranking_type=rating&limit=50 for a config of
        // type "rating" with limit 50.
        Log.d("IndexThreeFragment", "加载排行榜游戏: " + newExactUrl);

        // The request below is sent even without a view; only the skeleton and paginator need the
        // binding.
        if (binding != null) {
            // 显示预加载动画
            postDelayedRefresh();
            // Builds a paginator over the list with 30 placeholder rows of header_game_new and no
            // shimmer; it replaces the previous paginator.
            paging.PaginatorBuilder builder = new paging.PaginatorBuilder((RecyclerView) binding.recyclerView);
            builder.adapter = adapter;
            builder.itemCount = 30;
            builder.showShimmer = false;
            builder.durationMillis = 1000;
            builder.cornerRadius = 10;
            builder.itemLayoutId = R.layout.header_game_new;
            paginator = builder.build();
        }

        Request request = new Request.Builder()
                .url(newExactUrl)
                .get()
                .build();

        // enqueue returns at once, and RankingGamesCallback gets the response on OkHttp's
        // background thread.
        httpClient.newCall(request).enqueue(new RankingGamesCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ranking_fragment, container, false);

        // id follows each lookup so the exception names the first missing view.
        int id = R.id.appBarLayout;
        // These three views are only checked for presence; the binding keeps the list, back button
        // and ranking container.
        if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.appBarLayout)) != null) {
            id = R.id.gameCategoryContainer;
            if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.gameCategoryContainer)) != null) {
                id = R.id.gameCategoryToolbar;
                if (((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.gameCategoryToolbar)) != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.back_button;
                        ImageView backButton = ViewBindings.findChildViewById(view, R.id.back_button);
                        if (backButton != null) {
                            id = R.id.rankingContainer;
                            LinearLayout rankingContainer = ViewBindings.findChildViewById(view, R.id.rankingContainer);
                            if (rankingContainer != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                binding = new ui.RankingFragmentBinding(root, recyclerView, backButton, rankingContainer, 9);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with that view's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Schedules the same 3-second DeferredActionTask that a ranking selection does.
        postDelayedRefresh();
        cache.clear();
        rankingConfigs.clear();
        // Cleared last, after the collections are emptied, so the view hierarchy can be released.
        binding = null;
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One shared client from HttpClientProvider instead of a new one per fragment.
        httpClient = HttpClientProvider.getClient();
        gson = new Gson();

        Log.d("IndexThreeFragment", "使用全局 OkHttpClient");

        LinearLayoutManager layoutManager = new ExtraSpaceLayoutManager(getContext());
        // The layout manager prefetches 6 items ahead while scrolling.
        layoutManager.setInitialPrefetchItemCount(6); // 预取6个项目
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);

        // 设置返回按钮点击事件
        ((ImageView) binding.backButton).setOnClickListener(v -> requireActivity().onBackPressed());

        ((RecyclerView) binding.recyclerView).setHasFixedSize(true);
        ((RecyclerView) binding.recyclerView).setDrawingCacheEnabled(true);
        ((RecyclerView) binding.recyclerView).setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 创建并配置 RecycledViewPool
        RecyclerView.RecycledViewPool sharedRecycledViewPool = new RecyclerView.RecycledViewPool();
        // The pool keeps up to 20 recycled holders of view type 0.
        sharedRecycledViewPool.setMaxRecycledViews(0, 20); // 类型0，最多回收20个
        ((RecyclerView) binding.recyclerView).setRecycledViewPool(sharedRecycledViewPool);


        // 关闭条目动画
        if (((RecyclerView) binding.recyclerView).getItemAnimator() != null) {
            ((RecyclerView) binding.recyclerView).getItemAnimator().setChangeDuration(0);
            ((RecyclerView) binding.recyclerView).getItemAnimator().setMoveDuration(0);
            ((RecyclerView) binding.recyclerView).getItemAnimator().setAddDuration(0);
            ((RecyclerView) binding.recyclerView).getItemAnimator().setRemoveDuration(0);
        }

        // 初始化适配器
        adapter = new adapters.GameAdapter();
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);

        Log.d("IndexThreeFragment", "RecyclerView初始化完成，启用预加载优化");

        String url = "https://api.backend.example/api/v1/ranking-configs";
        Log.d("IndexThreeFragment", "加载排行榜配置: " + url);

        Request request = new Request.Builder().url(url).get().build();
        // ConfigCallback with action 0 receives the configuration response asynchronously.
        httpClient.newCall(request).enqueue(new ConfigCallback(this, 0));

    }
}
