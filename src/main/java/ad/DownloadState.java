package ad;

import android.app.Activity;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

/** The game page's reward ad that gates a download: made once, then loaded and shown per tap. */
public final class DownloadState {
    public final Activity activity;
    public ATRewardVideoAd rewardVideoAd;
    /** True from the moment the ad is shown until it closes or fails to play. */
    public boolean adShowing;

    public DownloadState(Activity activity) {
        this.activity = activity;
    }
}
