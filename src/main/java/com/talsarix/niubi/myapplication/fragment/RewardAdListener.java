package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.tencent.mmkv.MMKV;

import compat.DeferredActionTask;
import dialog.LoadingDialog;
import util.ToastHelper;

/**
 * The profile tab's "watch an ad" reward video: shows the ad once it has loaded, and each reward
 * adds one to dayAdCount and keeps the time of the count in dayAdCountDate (the profile tab counts
 * from 0 again on a new day); DeferredActionTask 21 then shows the count.
 */
public final class RewardAdListener implements ATRewardVideoListener {
    public final IndexMyFragment fragment;
    public final ATRewardVideoAd rewardVideoAd;

    public RewardAdListener(IndexMyFragment fragment, ATRewardVideoAd rewardVideoAd) {
        this.fragment = fragment;
        this.rewardVideoAd = rewardVideoAd;
    }

    public void onRewardedVideoAdLoaded() {
        LoadingDialog.dismiss();
        if (fragment.isAdded()) {
            rewardVideoAd.show(fragment.requireActivity());
        }
    }

    public void onRewardedVideoAdFailed(AdError adError) {
        LoadingDialog.dismiss();
        Log.e("IndexMyFragment", "广告加载失败: " + adError.getFullErrorInfo());
        ToastHelper.show(2000L, "广告加载失败，请稍后重试");
    }

    public void onReward(ATAdInfo adInfo) {
        MMKV storage = MMKV.defaultMMKV();
        storage.encode("dayAdCount", storage.decodeInt("dayAdCount", 0) + 1);
        storage.encode("dayAdCountDate", System.currentTimeMillis());
        if (fragment.isAdded() && fragment.binding != null) {
            fragment.binding.rootView.post(new DeferredActionTask(fragment, 21));
        }
    }

    public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
    }

    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        Log.e("IndexMyFragment", "广告播放失败: " + adError.getFullErrorInfo());
        ToastHelper.show(2000L, "广告播放失败，请稍后重试");
    }

    public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
    }
}
