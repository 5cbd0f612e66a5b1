/*
 * Carries out the game-detail steps of DownloadActivity for one GameDetail, chosen by action code.
 * The steps load the icon, build the horizontal screenshot strip, set up the autoplaying video
 * player, start a download, and bind the whole detail. The download runs in two stages: action 3
 * makes sure action 4 runs on the main thread, and action 4 records the recent game, enqueues the
 * file and counts the download. The default action binds the detail, selects the first tab, and
 * posts DownloadActivityTask action 0 after 300 ms to wire the tabs and guide.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.ScreenshotAdapter;
import adapter.ScreenshotScrollListener;
import dialog.ToastMessage;
import download.DownloadQueue;
import helper.LogHelper;
import image.ImageLoader;
import app.runner.ScreenshotClickListener;

import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.RecentGameManager;

import java.util.ArrayList;
import java.util.List;

// Runs one of several game-detail steps of DownloadActivity, chosen by action.
public final class DownloadDetailTask implements Runnable {
    /**
     * 0 loads the icon, 1 the screenshots, 2 the video, and 4 starts the download. 3 hops to the
     * main thread before running 4, and any other value performs the full bind.
     */
    public final int action;
    public final DownloadActivity activity;
    public final GameDetail detail;

    public DownloadDetailTask(DownloadActivity downloadActivity, GameDetail gameDetail, int i) {
        this.action = i;
        this.activity = downloadActivity;
        this.detail = gameDetail;
    }

    @Override
    public final void run() {
        GameDetail gameDetail = this.detail;
        DownloadActivity downloadActivity = this.activity;
        switch (this.action) {
            case 0:
                if (!downloadActivity.destroyed) {
                    ImageView imageView = downloadActivity.binding.iconImageView;
                    // With no icon URL, the default thumbnail is shown without calling the loader.
                    if (gameDetail.getIcon_url() == null || gameDetail.getIcon_url().isEmpty()) {
                        downloadActivity.binding.iconImageView.setImageResource(R.drawable.default_thumbnail);
                        return;
                    }
                    try {
                        if (!downloadActivity.destroyed) {
                            // Only the time spent inside the load call is passed to
                            // recordImageLoad.
                            long startTime = System.currentTimeMillis();
                            ImageLoader.load(downloadActivity, gameDetail.getIcon_url(), downloadActivity.binding.iconImageView);
                            downloadActivity.recordImageLoad(System.currentTimeMillis() - startTime);
                            return;
                        }
                        return;
                    } catch (IllegalArgumentException e) {
                        Log.e("DownloadActivity", "Glide加载失败，Activity可能已销毁", e);
                        downloadActivity.binding.iconImageView.setImageResource(R.drawable.default_thumbnail);
                        return;
                    }
                }
                return;
            case 1:
                if (!downloadActivity.destroyed && !downloadActivity.destroyed) {
                    // Screenshots are copied into a new list that the adapter and its click
                    // listener share. A null list counts as empty and hides the strip.
                    ArrayList arrayList = new ArrayList();
                    if (gameDetail.getScreenshots() != null) {
                        arrayList.addAll(gameDetail.getScreenshots());
                    }
                    if (!arrayList.isEmpty()) {
                        if (!downloadActivity.destroyed) {
                            // Orientation 0 with no reverse layout gives a horizontal,
                            // left-to-right strip.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(downloadActivity, 0, false);
                            downloadActivity.binding.screenshotRecyclerView.setLayoutManager(linearLayoutManager);
                            ScreenshotAdapter screenshotAdapter = new ScreenshotAdapter();
                            // The adapter starts with scrolling false and selectedPosition -1, so
                            // nothing is selected. The scroll listener receives this same adapter
                            // instance.
                            screenshotAdapter.scrolling = false;
                            screenshotAdapter.selectedPosition = -1;
                            screenshotAdapter.context = downloadActivity;
                            screenshotAdapter.items = arrayList;
                            screenshotAdapter.clickListener = new ScreenshotClickListener(downloadActivity, arrayList, 17);
                            downloadActivity.binding.screenshotRecyclerView.setAdapter(screenshotAdapter);
                            downloadActivity.binding.screenshotRecyclerView.addOnScrollListener(new ScreenshotScrollListener(screenshotAdapter));
                            downloadActivity.binding.screenshotRecyclerView.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    downloadActivity.binding.screenshotRecyclerView.setVisibility(8);
                    return;
                }
                return;
            case 2:
                if (!downloadActivity.destroyed && !downloadActivity.destroyed && downloadActivity.binding != null) {
                    // The binding's player is cached on the activity, so DownloadClickListener
                    // action 1 can take it fullscreen later.
                    downloadActivity.videoPlayer = downloadActivity.binding.videoPlayer;
                    List<String> video_urls = gameDetail.getVideo_urls();
                    if (video_urls != null && !video_urls.isEmpty()) {
                        // Only the first video URL is played, even when several are listed.
                        String str = video_urls.get(0);
                        LogHelper.log("视频链接: ", str, "DownloadActivity");
                        downloadActivity.videoPlayer.setVisibility(0);
                        downloadActivity.videoPlayer.setUp(str, true, "");
                        ImageView imageView2 = new ImageView(downloadActivity);
                        imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        downloadActivity.videoPlayer.setThumbImageView(imageView2);
                        downloadActivity.videoPlayer.getTitleTextView().setVisibility(8);
                        downloadActivity.videoPlayer.getBackButton().setVisibility(0);
                        // Back on the player calls onBackPressed through DownloadClickListener
                        // action 0, and fullscreen calls startWindowFullscreen through action 1.
                        downloadActivity.videoPlayer.getBackButton().setOnClickListener(new DownloadClickListener(downloadActivity, 0));
                        downloadActivity.videoPlayer.getFullscreenButton().setOnClickListener(new DownloadClickListener(downloadActivity, 1));
                        downloadActivity.videoPlayer.setIsTouchWiget(true);
                        downloadActivity.videoPlayer.setRotateViewAuto(true);
                        downloadActivity.videoPlayer.setLockLand(true);
                        downloadActivity.videoPlayer.setShowFullAnimation(true);
                        downloadActivity.videoPlayer.setNeedLockFull(true);
                        downloadActivity.videoPlayer.setDismissControlTime(5000);
                        downloadActivity.videoPlayer.setVideoAllCallBack(new VideoPlayCallback());
                        // Playback starts only after all options and the callback are set.
                        downloadActivity.videoPlayer.startPlayLogic();
                        Log.d("DownloadActivity", "GSYVideoPlayer 初始化完成，自动播放");
                        return;
                    }
                    Log.d("DownloadActivity", "没有视频链接，隐藏视频播放器");
                    downloadActivity.videoPlayer.setVisibility(8);
                    // Without a video, the player is hidden and the info block gets a fixed top
                    // margin of 400 pixels.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) downloadActivity.binding.infoLayout.getLayoutParams();
                    marginLayoutParams.topMargin = 400;
                    downloadActivity.binding.infoLayout.setLayoutParams(marginLayoutParams);
                    return;
                }
                return;
            case 3:
                if (!downloadActivity.destroyed && gameDetail != null) {
                    DownloadDetailTask downloadDetailTask = new DownloadDetailTask(downloadActivity, gameDetail, 4);
                    // On the main looper, action 4 runs inline. From any other thread,
                    // runOnUiThread queues it.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        downloadDetailTask.run();
                        return;
                    } else {
                        downloadActivity.runOnUiThread(downloadDetailTask);
                        return;
                    }
                }
                return;
            case 4:
                int i = DownloadActivity.DEFAULT_TAB_INDEX;
                downloadActivity.getClass();
                try {
                    // A null or empty URL shows a toast that is dismissed after 2000 ms, and
                    // nothing is enqueued.
                    if (gameDetail.getDownload_url() == null || gameDetail.getDownload_url().isEmpty()) {
                        ToastMessage toastMessage = ToastMessage.make("下载链接不可用");
                        toastMessage.show();
                        toastMessage.dismissAfter(2000L);
                    } else {
                        boolean added = false;
                        // A failure to record the recent game is logged and does not stop the
                        // enqueue.
                        try {
                            RecentGameManager.getInstance().addRecentGame(gameDetail.getId(), gameDetail.getIcon_url());
                        } catch (Throwable th) {
                            Log.e("DownloadActivity", "添加最近常玩失败: " + th.getMessage(), th);
                        }
                        try {
                            // The saved file name is the title plus .7z, so a title Foo becomes
                            // Foo.7z. If enqueue throws, added stays false.
                            added = DownloadQueue.enqueue(downloadActivity, gameDetail.getDownload_url(), gameDetail.getIcon_url(), gameDetail.getTitle(), gameDetail.getTitle() + ".7z");
                        } catch (Throwable th2) {
                            Log.e("DownloadActivity", "加入下载队列失败: " + th2.getMessage(), th2);
                        }
                        // The activity's download count rises only when enqueue reports success.
                        // Otherwise a failure toast appears.
                        if (added) {
                            downloadActivity.incrementDownloadCount(gameDetail.getId());
                        } else {
                            ToastMessage toastMessage2 = ToastMessage.make("下载任务添加失败");
                            toastMessage2.show();
                            toastMessage2.dismissAfter(2000L);
                        }
                        Log.d("DownloadActivity", "下载链接: " + gameDetail.getDownload_url());
                    }
                    return;
                } catch (Throwable th3) {
                    Log.e("DownloadActivity", "下载流程异常: " + th3.getMessage(), th3);
                    ToastMessage toastMessage3 = ToastMessage.make("下载异常，请重试");
                    toastMessage3.show();
                    toastMessage3.dismissAfter(2000L);
                    return;
                }
            default:
                if (!downloadActivity.destroyed) {
                    // renderStartTime is set before bindGameDetail and selectTab, and
                    // logPerformanceReport runs after them.
                    downloadActivity.renderStartTime = System.currentTimeMillis();
                    Log.d("DownloadActivity", "开始记录UI渲染时间");
                    downloadActivity.bindGameDetail(gameDetail);
                    downloadActivity.selectTab(0);
                    if (!downloadActivity.destroyed) {
                        Log.d("DownloadActivity", "内容加载完成");
                        // Tab and guide wiring is deferred 300 ms through the activity's handler,
                        // and that step checks destroyed again when it fires. The performance
                        // report is logged even if the activity was destroyed during binding.
                        downloadActivity.handler.postDelayed(new DownloadActivityTask(downloadActivity, 0), 300L);
                    }
                    downloadActivity.logPerformanceReport();
                    return;
                }
                return;
        }
    }
}
