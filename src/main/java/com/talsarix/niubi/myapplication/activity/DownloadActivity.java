/*
 * Shows one game's detail page. onCreate checks and binds the inflated views, reads the game id
 * from the intent, and then fills the header either from a cached JSON response or from a network
 * request that uses a DispatchTask as its callback. bindGameDetail writes the header text and
 * schedules more UI work on the main-thread handler at staggered delays. setupTabClickListeners
 * gives each tab child a click listener that carries its index, and selectTab swaps a new fragment
 * into the container. The destroyed flag, the handler and binding are shared state: onDestroy sets
 * the flag, empties the handler and nulls both, and selectTab, bindGameDetail and
 * setupTabClickListeners check the flag or binding before they touch views.
 */
package com.talsarix.niubi.myapplication.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.GameModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.GameModel.GameTag;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.ApiClient;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.Tool.TaskExecutor;
import com.talsarix.niubi.myapplication.fragment.CommentFragment;
import com.talsarix.niubi.myapplication.fragment.GameDescriptionFragment;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import adapter.ImageLoadTask;
import adapter.ScreenshotAdapter;
import databinding.DownloadActivityBinding;
import dispatch.DispatchTask;
import guide.GuideFragment;
import layout.TagLayoutParams;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import runner.GameIdTask;
import util.ToastHelper;
import dialog.ToastMessage;

public class DownloadActivity extends AppCompatActivity {
    private static final String TAG = "DownloadActivity";
    public static final int DEFAULT_TAB_INDEX = 0; // 默认 Tab 索引（详情），启动时第一个选中
    /**
     * Built in onCreate from views that were checked one by one, and set to null in onDestroy, so
     * code that runs late must check destroyed or null before using it.
     */
    public DownloadActivityBinding binding;
    /**
     * Read from the "gameId" intent extra. A null id finishes the activity, while an empty id only
     * shows a toast.
     */
    public String gameId;
    public OkHttpClient httpClient;
    /**
     * Set by bindGameDetail. selectTab(0) reads its description, so the details tab gets a null
     * description if it is chosen before the data arrives.
     */
    public GameDetail gameDetail;
    /**
     * Every use checks for null first. When set, it follows onPause/onResume and is released in
     * onDestroy.
     */
    public StandardGSYVideoPlayer videoPlayer;
    public TaskExecutor taskExecutor;
    /**
     * Set only in onDestroy. selectTab and bindGameDetail return early once it is true, because
     * binding and handler are null by then.
     */
    public boolean destroyed = false;
    public ImageLoadTask imageLoadTask;
    /** Whether the game is among the user's favourites (the "more" menu offers to remove it then). */
    public boolean ready = false;
    /** The id of that favourite, which removing it needs; null when it is none. */
    public String errorMessage = null;
    /** Sends the favourite requests of the "more" menu. */
    public ApiClient apiClient;

    // Tab 相关变量
    public int currentTab = DEFAULT_TAB_INDEX; // 默认显示详情Tab
    /**
     * Indexed by tab position 0–4, the same order as the switch in selectTab. Each selection
     * stores the newly created fragment here, and onDestroy clears every slot.
     */
    public final Fragment[] tabFragments = new Fragment[5]; // 缓存Fragment实例
    public final boolean[] tabFragmentAdded = new boolean[5]; // 记录 Fragment 是否已添加到容器
    
    // 主线程Handler
    public Handler handler = new Handler(Looper.getMainLooper());

    // 性能监控变量
    public long pageStartTime; // 页面开始加载时间
    /**
     * Set just before the cache lookup, so it is also set when the cache hits. If no id was given
     * it stays 0.
     */
    public long networkRequestStartTime; // 网络请求开始时间
    /**
     * No shown code assigns it, so logPerformanceReport measures from 0.
     */
    public long renderStartTime; // UI渲染开始时间
    public int imageLoadCount = 0; // 图片加载次数
    /**
     * Holds the sum of the times passed to recordImageLoad. Together with imageLoadCount it gives
     * the average.
     */
    public long totalImageLoadTime = 0; // 总图片加载时间

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化沉浸式状态栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // The status bar settings take effect only when init() runs at the end of this chain.
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.md_theme_primary);
        immersionBar.statusBarDarkFont(true);
        immersionBar.init();

        // 创建ViewBinding，缺少必需的View时抛出异常
        View root = getLayoutInflater().inflate(2131558433, null, false);
        // Each requireView call throws as soon as a view is missing, so a layout that lacks any of
        // these ids fails at creation instead of at a later null access. The calls whose results
        // are discarded exist only for that check.
        CircularRevealCoordinatorLayout coordinatorLayout = requireView(root, 2131361796);
        requireView(root, 2131362154); // CollapsingToolbarLayout
        LinearLayout infoLayout = requireView(root, 2131362218);
        requireView(root, 2131362219); // TextView
        TextView salesText = requireView(root, 2131362220);
        TextView fileSizeText = requireView(root, 2131362221);
        FlexboxLayout tagFlexbox = requireView(root, 2131362336);
        requireView(root, R.id.fragment_container); // FrameLayout
        TextView developerText = requireView(root, 2131362358);
        ImageView iconImage = requireView(root, 2131362361);
        TextView titleText = requireView(root, 2131362366);
        TextView ratingText = requireView(root, 2131362372);
        LinearLayout backButton = requireView(root, 2131363180);
        ImageView settingsButton = requireView(root, 2131363181);
        requireView(root, 2131363199); // RelativeLayout
        TextView platformText = requireView(root, 2131363421);
        requireView(root, 2131363425); // TextView
        TextView ratingScoreText = requireView(root, 2131363446);
        RecyclerView screenshotRecyclerView = requireView(root, 2131363452);
        TextView releaseDateText = requireView(root, 2131363462);
        LinearLayout tabContainer = requireView(root, 2131363885);
        requireView(root, 2131363887); // HorizontalScrollView
        TextView versionText = requireView(root, 2131364059);
        StandardGSYVideoPlayer player = requireView(root, 2131364064);
        ViewPager screenshotPager = requireView(root, 2131364076);
        requireView(root, 2131364078); // TextView

        // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        // The arguments are positional, so their order must match the binding constructor exactly.
        // Swapping two views of the same type would compile but bind the wrong widgets.
        binding = new DownloadActivityBinding(rootLayout, coordinatorLayout, infoLayout, salesText,
                fileSizeText, tagFlexbox, developerText, iconImage, titleText,
                ratingText, backButton, settingsButton, platformText, ratingScoreText,
                screenshotRecyclerView, releaseDateText, tabContainer, versionText, player,
                screenshotPager);
        setContentView(rootLayout);

        // 记录页面开始时间
        pageStartTime = System.currentTimeMillis();
        Log.d(TAG, "性能监控初始化完成");

        // 初始化工具
        httpClient = HttpClientProvider.getClient(); // 使用全局 OkHttpClient
        Log.d(TAG, "使用全局 OkHttpClient");
        // Shares the global client, so favourite requests and the detail requests use the same
        // connection pool.
        apiClient = new ApiClient(httpClient);
        taskExecutor = TaskExecutor.getInstance();

        // 获取游戏ID
        gameId = getIntent().getStringExtra("gameId");

        if (gameId != null) {
            if (taskExecutor != null) {
                // Queued before the emptiness check, so it also runs for an empty id.
                taskExecutor.execute(new DispatchTask(gameId, new DownloadResponseCallback(this, 2), 19));
            }

            // An empty id shows a toast but does not finish. The delayed tasks below are still
            // posted with the empty id.
            if (gameId.isEmpty()) {
                ToastHelper.show(2000L, "游戏ID无效");
            } else {
                String url = "https://api.games.example/api/v1/games/" + gameId;

                // 记录网络请求开始时间
                networkRequestStartTime = System.currentTimeMillis();
                Log.d(TAG, "开始记录网络请求时间");

                // 优先使用缓存数据，命中则不再发起网络请求
                boolean loadedFromCache = false;
                // The cache is keyed by the full request URL, so each game id has its own entry.
                String cachedJson = GameCacheManager.getInstance().getCache(url);
                if (cachedJson != null) {
                    try {
                        // 使用Gson解析缓存的JSON数据
                        Gson gson = new Gson();
                        GameDetailResponse cachedResponse = gson.fromJson(cachedJson, GameDetailResponse.class);
                        // The cache is used only when the response parses, its code is 0 and it
                        // has data. Any other result leaves loadedFromCache false, and the network
                        // request is made.
                        if (cachedResponse != null && cachedResponse.getCode() == 0 && cachedResponse.getData() != null) {
                            GameDetail cachedGameDetail = cachedResponse.getData();
                            Log.d(TAG, "使用缓存加载游戏详情: " + cachedGameDetail.getTitle());
                            // onCreate runs on the main thread, so runOnUiThread runs the task at
                            // once rather than queueing it.
                            runOnUiThread(new GameDetailRunnable(this, cachedGameDetail, 5));
                            loadedFromCache = true;
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged. Because loadedFromCache is still false,
                        // the page falls back to the network.
                        Log.e(TAG, "解析缓存数据失败: " + e.getMessage());
                    }
                }

                if (!loadedFromCache) {
                    Request request = new Request.Builder()
                            .url(url)
                            .build();

                    // OkHttp calls this callback on a background thread, and the URL is passed
                    // along with it.
                    httpClient.newCall(request).enqueue(new DispatchTask(21, this, false, url));
                }
            }

            // Posted whether the detail came from the cache or the network. The 300 ms and 600 ms
            // delays put these after the cached bind.
            handler.postDelayed(new GameIdTask(this, gameId, 17), 300);
            handler.postDelayed(new ActivityRunnable(this, 2), 600);
        } else {
            // finish() does not return from onCreate, so the listeners below are still set and the
            // 1 s task is still posted for a null id.
            ToastMessage toastMessage = ToastMessage.make("游戏ID无效");
            toastMessage.prepare();
            toastMessage.show(2000L);
            finish();
        }

        binding.backButton.setOnClickListener(new DownloadClickListener(this, 2));
        binding.settingsButton.setOnClickListener(new DownloadClickListener(this, 3));

        // Runs 1 s after creation, after both tasks that were posted at 300 ms and 600 ms.
        handler.postDelayed(new ActivityRunnable(this, 3), 1000); // 延迟1秒执行
    }

    /**
     * 查找必需的子View，不存在时抛出异常
     */
    private static <T extends View> T requireView(View root, int id) {
        // The generic return type is an unchecked cast. A view of the wrong type throws
        // ClassCastException where the caller assigns it, not here.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the id into its resource name so the message is readable. It
            // throws Resources.NotFoundException if the id is not a resource at all.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * 创建游戏标签视图
     */
    public final MaterialCardView createTagView(GameTag tag) {
        MaterialCardView cardView = new MaterialCardView(this, null);
        ViewGroup.MarginLayoutParams params = new TagLayoutParams();
        // Only the right and bottom margins are set, so tags placed in a row or a wrapped line are
        // spaced 8 dp apart without any leading gap.
        params.setMargins(0, 0, dpToPx(8.0f), dpToPx(8.0f));
        cardView.setLayoutParams(params);
        cardView.setRadius(dpToPx(5.0f));
        cardView.setCardElevation(0.0f);

        // 解析标签颜色，无效时使用默认颜色
        String color = tag.getColor();
        Integer parsedColor = null;
        if (color != null) {
            try {
                // Only strings that start with '#' are parsed. A colour name such as "red" keeps
                // parsedColor null and falls back to the default, even though parseColor accepts
                // names.
                if (color.startsWith("#")) {
                    parsedColor = Color.parseColor(color);
                }
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "颜色解析失败: " + color, e);
            }
        }
        int tagColor = parsedColor != null ? parsedColor : Color.parseColor("#409eff");

        // An alpha of 26 out of 255 gives about a 10% tint of the tag colour. For example,
        // "#ff0000" becomes argb(26,255,0,0) behind a solid red stroke.
        cardView.setCardBackgroundColor(Color.argb(26, Color.red(tagColor), Color.green(tagColor), Color.blue(tagColor)));
        cardView.setStrokeColor(tagColor);
        cardView.setStrokeWidth(dpToPx(1.5f));

        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setPadding(dpToPx(6.0f), dpToPx(2.0f), dpToPx(4.0f), dpToPx(2.0f));

        TextView nameText = new TextView(this);
        nameText.setText(tag.getName());
        nameText.setTextColor(tagColor);
        nameText.setTextSize(11.0f);
        nameText.setGravity(Gravity.CENTER);
        contentLayout.addView(nameText);

        ImageView iconView = new ImageView(this);
        iconView.setImageResource(2131230893);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(dpToPx(8.0f), dpToPx(8.0f)));
        iconView.setColorFilter(tagColor);
        contentLayout.addView(iconView);

        cardView.addView(contentLayout);
        Log.d(TAG, "添加标签: " + tag.getName() + ", 颜色: " + tag.getColor());
        return cardView;
    }

    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel. At density 2.75, 8 dp becomes 22 px and 1.5 dp becomes
        // round(4.125) = 4 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 增加下载计数
     */
    public final void incrementDownloadCount(String gameId) {
        if (gameId == null || gameId.isEmpty()) {
            Log.e(TAG, "游戏ID为空，无法增加下载计数");
            return;
        }

        String url = "https://api.games.example/api/v1/games/" + gameId + "/download";

        // OkHttp needs a body for POST, so an empty JSON body is sent. The count is carried only
        // by the URL.
        RequestBody body = RequestBody.create("",
                MediaType.parse("application/json; charset=utf-8"));

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        httpClient.newCall(request).enqueue(new DownloadCountCallback(this));
    }

    /**
     * 选择Tab - 使用FragmentTransaction
     */
    public final void selectTab(int tabIndex) {
        if (destroyed) return;

        // Re-selecting the current tab does nothing once its fragment exists. The first call for
        // the default tab still goes on, because slot 0 starts out null.
        if (currentTab == tabIndex && tabFragments[tabIndex] != null) {
            Log.d(TAG, "Tab已选中，跳过重复加载: " + tabIndex);
            return;
        }

        // Set before the switch, so choosing tab 2 or tab 4 (no fragment) changes currentTab while
        // the container keeps showing the previous fragment.
        currentTab = tabIndex;

        Fragment fragment = null;

        // 根据tabIndex创建Fragment
        switch (tabIndex) {
            case 0: { // 详情
                String description = gameDetail != null ? gameDetail.getDescription() : null;
                fragment = new GameDescriptionFragment();
                Bundle bundle = new Bundle();
                bundle.putString("game_description", description);
                fragment.setArguments(bundle);
                Log.d(TAG, "创建详情Fragment");
                break;
            }

            case 1: { // 评价
                String gameId = this.gameId;
                fragment = new CommentFragment();
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                fragment.setArguments(bundle);
                Log.d(TAG, "创建评价Fragment, gameId: " + this.gameId);
                break;
            }

            case 2: // 福利
                Log.d(TAG, "福利页面待实现");
                break;

            case 3: { // 攻略
                String guideGameId = this.gameId;
                fragment = new GuideFragment();
                Bundle bundle = new Bundle();
                bundle.putString("game_id", guideGameId);
                fragment.setArguments(bundle);
                Log.d(TAG, "创建攻略Fragment, gameId: " + this.gameId);
                break;
            }

            case 4: // 论坛
                Log.d(TAG, "论坛页面待实现");
                break;
        }

        // 如果Fragment已创建，使用FragmentTransaction添加
        if (fragment != null) {
            // A new fragment is built on every real switch. The array only records the latest one
            // and is not read back to reuse it.
            tabFragments[tabIndex] = fragment;
            tabFragmentAdded[tabIndex] = true;

            // 使用FragmentTransaction替换Fragment，带切换动画
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.fragment_slide_in_right,
                    R.anim.fragment_slide_out_left
            );
            // replace removes whatever fragment is in the container, so only one tab's fragment is
            // ever attached.
            transaction.replace(R.id.fragment_container, fragment);
            // Allows the commit after onSaveInstanceState without an IllegalStateException, at the
            // cost that the switch may be lost if the state is restored.
            transaction.commitAllowingStateLoss();

            Log.d(TAG, "Fragment已替换到容器, tabIndex: " + tabIndex);
        } else {
            Log.w(TAG, "Fragment未创建，tabIndex: " + tabIndex + " 可能功能待实现");
        }
    }

    /**
     * 记录图片加载性能
     */
    public final void recordImageLoad(long loadTime) {
        // The count goes up before the division, so the average never divides by zero. For
        // example, loads of 100, 50 and 100 ms log an integer average of 250/3 = 83 ms.
        imageLoadCount++;
        totalImageLoadTime += loadTime;
        Log.d(TAG, "图片加载完成，耗时: " + loadTime + "ms"
                + "，平均: " + (totalImageLoadTime / imageLoadCount) + "ms");
    }

    /**
     * 输出性能报告
     */
    public final void logPerformanceReport() {
        long currentTime = System.currentTimeMillis();
        long totalLoadTime = currentTime - pageStartTime;
        // Measured up to now, not up to when the response arrived. If no request was started, the
        // start is 0 and this value is the whole epoch time.
        long networkTime = currentTime - networkRequestStartTime;
        // 注意：renderStartTime尚未在代码中初始化，暂时使用0
        long renderTime = currentTime - renderStartTime;

        // Uses a double division so the average keeps its fraction. It is 0 when no image has
        // loaded yet.
        double avgImageLoadTime = imageLoadCount > 0 ? (double) totalImageLoadTime / imageLoadCount : 0;

        String report = String.format(
                "性能报告：\n" +
                        "总耗时: %dms\n" +
                        "网络请求耗时: %dms\n" +
                        "UI渲染耗时: %dms\n" +
                        "图片加载次数: %d\n" +
                        "图片平均加载时间: %.2fms\n" +
                        "缓存命中率: %d%%",
                totalLoadTime,
                networkTime,
                renderTime,
                imageLoadCount,
                avgImageLoadTime,
                GameCacheManager.getInstance().getHitRate()
        );

        Log.d(TAG, report);
    }

    public final void setupTabClickListeners() {
        // binding is null after onDestroy, so a late call stops here instead of throwing.
        if (destroyed || binding == null) {
            Log.e(TAG, "Activity已销毁或binding为空，无法设置Tab点击事件");
            return;
        }

        android.view.ViewGroup tabContainer = binding.tabContainer;
        // 尝试获取子View数量
        int childCount = tabContainer.getChildCount();
        Log.d(TAG, "找到Tab容器，子View数量: " + childCount);

        // If there are no children there is nothing to wire, and the method returns without
        // marking any tab.
        if (childCount == 0) {
            Log.e(TAG, "Tab容器没有子View，可能视图未完全恢复");
            return;
        }

        for (int i = 0; i < childCount; i++) {
            android.view.View tabView = tabContainer.getChildAt(i);
            tabView.setClickable(true);
            tabView.setFocusable(true);

            // 直接使用i作为tabIndex（因为子View都是Tab）
            final int tabIndex = i;

            tabView.setOnClickListener(new DispatchClickListener(this, tabIndex, 0));

            // Used only for the log line. Children past the fifth are logged as unknown but still
            // get a listener.
            String[] tabNames = {"详情", "评价", "福利", "攻略/工具", "论坛"};
            String tabName = tabIndex < tabNames.length ? tabNames[tabIndex] : "未知";
            Log.d(TAG, "Tab " + tabIndex + " (" + tabName + ") 点击事件已设置");
        }
        
        Log.d(TAG, "Tab点击事件设置完成，共 " + childCount + " 个Tab");
    }

    /**
     * 绑定游戏详情数据到UI
     */
    public final void bindGameDetail(GameDetail gameDetail) {
        if (destroyed) return;

        this.gameDetail = gameDetail;

        // A null title leaves the existing text in place, while the other fields below fall back
        // to placeholder text.
        if (gameDetail.getTitle() != null) {
            binding.titleText.setText(gameDetail.getTitle());
        }

        // %.1f uses the default locale, so the decimal separator can be a comma on some devices.
        String ratingText = String.format("推荐指数: %.1f", gameDetail.getRating());
        binding.ratingText.setText(ratingText);

        String ratingResultText = String.format("%.1f", gameDetail.getRating());
        binding.ratingScoreText.setText(ratingResultText);

        String developerUnit = gameDetail.getDeveloper_name() != null ? gameDetail.getDeveloper_name() : "未知开发者";
        binding.developerText.setText("开发者: " + developerUnit);

        String platformName = gameDetail.getPlatform() != null ? gameDetail.getPlatform().toString() : "未知平台";
        binding.platformText.setText(platformName);

        String releaseDateResultText = gameDetail.getRelease_date() != null ? gameDetail.getRelease_date() : "未知日期";
        binding.releaseDateText.setText("发布日期: " + releaseDateResultText);

        binding.salesText.setText(String.valueOf(gameDetail.getSales()));

        // 格式化资源大小
        if (gameDetail.getFile_size() != null) {
            long fileSize = gameDetail.getFile_size();
            String fileSizeDetailText;
            // Zero or negative sizes skip the logarithm, because log10 of 0 would be negative
            // infinity.
            if (fileSize <= 0) {
                fileSizeDetailText = "0 B";
            } else {
                String[] units = {"B", "KB", "MB", "GB", "TB"};
                double size = fileSize;
                // The unit is the integer part of log base 1024. For example, 1536 bytes gives
                // log10(1536)/log10(1024) ≈ 1.06, so the unit is 1 and the text is "1.5 KB". 500
                // bytes gives unit 0 and "500.0 B".
                int unitIndex = (int) (Math.log10(size) / Math.log10(1024.0));
                fileSizeDetailText = String.format("%.1f %s", size / Math.pow(1024.0, unitIndex), units[unitIndex]);
            }
            binding.fileSizeText.setText(fileSizeDetailText);
        } else {
            binding.fileSizeText.setText("大小: 未知");
        }

        String versionResultText = "版本: " + gameDetail.getVersion();
        binding.versionText.setText(versionResultText);

        // 分批延迟执行后续UI任务
        handler.postDelayed(new GameDetailRunnable(this, gameDetail, 0), 100);

        handler.postDelayed(new GameDetailRunnable(this, gameDetail, 1), 300);

        handler.postDelayed(new GameDetailRunnable(this, gameDetail, 2), 0);

        handler.postDelayed(new ActivityRunnable(this, 1), 200);

        binding.infoLayout.setOnClickListener(new ActivityClickListener(this, gameDetail, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Set right after super so that callbacks arriving during or after cleanup see it and bail
        // out.
        destroyed = true;

        // 清理视频播放器
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        GSYVideoManager.releaseAllVideos();

        // 清理Handler任务
        if (handler != null) {
            // A null token removes every pending runnable, so the staggered tasks from onCreate
            // and bindGameDetail cannot run after destroy. onResume checks handler for null
            // because it is cleared here.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        
        // 清理图片加载任务
        if (imageLoadTask != null) {
            imageLoadTask = null;
        }
        
        // 清理Fragment缓存
        for (int i = 0; i < tabFragments.length; i++) {
            tabFragments[i] = null;
            tabFragmentAdded[i] = false;
        }
        
        // 清理截图Adapter资源
        if (binding != null) {
            RecyclerView recyclerView = binding.screenshotRecyclerView;
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            // The adapter's flag is set before binding is nulled, because the adapter can only be
            // reached through binding.
            if (adapter instanceof ScreenshotAdapter) {
                ((ScreenshotAdapter) adapter).destroyed = true; // 设置销毁标志
            }
        }
        
        // 清理binding引用
        binding = null;

        // 清理Glide内存缓存
        Glide.get(this).clearMemory();

        Log.d(TAG, "DownloadActivity资源清理完成");
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.onVideoResume();
        }
        if (handler != null) {
            // Posted on every resume, including the first one right after onCreate.
            handler.postDelayed(new ActivityRunnable(this, 4), 200);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            videoPlayer.onVideoPause();
        }
    }

    @Override
    public final void onBackPressed() {
        // 首先检查GSYVideoPlayer是否有全屏模式需要退出
        if (GSYVideoManager.backFromWindowFull(this)) return;

        // 如果没有全屏模式，调用父类处理返回事件
        super.onBackPressed();
    }
}
