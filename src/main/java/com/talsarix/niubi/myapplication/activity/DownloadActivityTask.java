/*
 * Holds the delayed steps DownloadActivity runs for itself, one per action code. Each step is
 * guarded by the activity's destroyed flag, so a step that fires after teardown does nothing. The
 * steps wire the tab clicks and the one-time functions guide, force a relayout of the content, and
 * create the ad banner adapter while starting its asynchronous request. The remaining codes retry
 * tab setup as a fallback once the binding or game detail exists.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;
import android.view.View;

import adapter.AdBannerAdapter;

import com.talsarix.niubi.myapplication.R;
import com.tencent.mmkv.MMKV;

import okhttp3.Request;

// Runs one of several deferred DownloadActivity steps, chosen by action.
public final class DownloadActivityTask implements Runnable {
    /**
     * 0 sets up tabs and the guide, 1 relayouts, and 2 loads ads. 3 and any other value retry tab
     * setup, each with its own precondition.
     */
    public final int action;
    public final DownloadActivity activity;

    public DownloadActivityTask(DownloadActivity downloadActivity, int i) {
        this.action = i;
        this.activity = downloadActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DownloadActivity downloadActivity = this.activity;
                if (!downloadActivity.destroyed) {
                    Log.d("DownloadActivity", "尝试设置Tab点击事件");
                    downloadActivity.setupTabClickListeners();
                    // destroyed is checked again after setupTabClickListeners, before the guide
                    // view is touched.
                    if (!downloadActivity.destroyed) {
                        MMKV mmkv = MMKV.defaultMMKV();
                        // The guide shows only while the flag is false. ActivityClickListener
                        // action 1 hides it and stores true, so the guide keeps appearing on each
                        // visit until it is tapped once.
                        if (!mmkv.decodeBool("has_shown_game_detail_functions_guide", false)) {
                            View guideView = downloadActivity.findViewById(R.id.guide_game_detail_functions);
                            // A layout without the guide view is skipped without error.
                            if (guideView != null) {
                                guideView.setVisibility(0);
                                guideView.setOnClickListener(new ActivityClickListener(guideView, mmkv, 1));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DownloadActivity downloadActivity2 = this.activity;
                if (!downloadActivity2.destroyed) {
                    downloadActivity2.binding.contentLayout.requestLayout();
                    return;
                }
                return;
            case 2:
                DownloadActivity downloadActivity3 = this.activity;
                if (!downloadActivity3.destroyed) {
                    Log.d("DownloadActivity", "初始化广告ViewPager");
                    // The adapter is stored in the activity's imageLoadTask field and attached
                    // before any data arrives. OkHttp's enqueue delivers the response to
                    // DownloadResponseCallback action 0 on a background thread.
                    downloadActivity3.imageLoadTask = new AdBannerAdapter(downloadActivity3);
                    downloadActivity3.binding.adViewPager.setAdapter(downloadActivity3.imageLoadTask);
                    Log.d("DownloadActivity", "开始加载广告数据: https://api.gamehub.example/api/v1/advertisements?position=game_detail&only_active=true");
                    Request request = new Request.Builder().url("https://api.gamehub.example/api/v1/advertisements?position=game_detail&only_active=true").get().build();
                    downloadActivity3.httpClient.newCall(request).enqueue(new DownloadResponseCallback(downloadActivity3, 0));
                    return;
                }
                return;
            case 3:
                DownloadActivity downloadActivity4 = this.activity;
                // This fallback requires a non-null binding. The default case requires gameDetail
                // to be loaded instead.
                if (!downloadActivity4.destroyed && downloadActivity4.binding != null) {
                    Log.d("DownloadActivity", "备用方案：设置Tab点击事件");
                    downloadActivity4.setupTabClickListeners();
                    return;
                }
                return;
            default:
                DownloadActivity downloadActivity5 = this.activity;
                if (!downloadActivity5.destroyed && downloadActivity5.gameDetail != null) {
                    downloadActivity5.setupTabClickListeners();
                    return;
                }
                return;
        }
    }
}
