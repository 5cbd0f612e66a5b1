package task;

import android.util.Log;

import ad.DownloadState;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import dialog.LoadingDialog;
import dialog.ToastMessage;

/**
 * Kind 2: the view binding of the game description tab (descriptionView in root).
 * Kind 12: the listener of the reward ad that gates a download (state); the reward runs the
 * download step.
 */
public final class DownloadTask implements ATRewardVideoListener {
    public final int kind;
    public final Object descriptionView;
    public final Object root;
    public final DownloadState state;
    public final Runnable step;

    public DownloadTask(int kind, Object descriptionView, Object root) {
        this.kind = kind;
        this.descriptionView = descriptionView;
        this.root = root;
        this.state = null;
        this.step = null;
    }

    public DownloadTask(DownloadState state, Runnable step, int kind) {
        this.kind = kind;
        this.state = state;
        this.step = step;
        this.descriptionView = null;
        this.root = null;
    }

    /** The ad loaded after a tap found none ready: it is shown unless one is already on screen. */
    @Override
    public void onRewardedVideoAdLoaded() {
        LoadingDialog.dismiss();
        if (!state.adShowing && !state.activity.isFinishing()) {
            state.adShowing = true;
            state.rewardVideoAd.show(state.activity);
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.e("DownloadActivity", "激励视频加载失败: " + adError.getFullErrorInfo());
        LoadingDialog.dismiss();
        ToastMessage.show("广告加载失败，请稍后重试").asError().dismissAfter(2000L);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        Log.d("DownloadActivity", "激励视频开始播放: " + adInfo);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        Log.d("DownloadActivity", "激励视频播放结束: " + adInfo);
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        Log.e("DownloadActivity", "激励视频播放失败: " + adError.getFullErrorInfo());
        state.adShowing = false;
        ToastMessage.show("广告播放失败，请稍后重试").asError().dismissAfter(2000L);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        state.adShowing = false;
    }

    /** The user earned the reward: the download starts (DownloadDetailTask step 3). */
    @Override
    public void onReward(ATAdInfo adInfo) {
        Log.d("DownloadActivity", "激励视频奖励发放，开始下载: " + adInfo);
        step.run();
    }
}
