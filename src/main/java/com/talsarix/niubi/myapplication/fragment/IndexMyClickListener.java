/*
 * Turns a click on the profile tab into one action, chosen by the integer code given at
 * construction. Most codes open a screen through open, which opens the login screen instead when
 * the target needs a signed-in user. Being logged in is judged from the user id and token in the
 * fragment's storage. Codes 14 and 15 start the avatar screen through the fragment's activity
 * launcher. Code 17 queues a check-in request that UserInfoCallback answers. Every code without
 * its own case plays a reward video. The fragment must be attached when a click arrives, because
 * requireContext and requireActivity throw otherwise.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.talsarix.niubi.myapplication.Download.DownloadManagerActivity;
import com.talsarix.niubi.myapplication.activity.AvatarActivity;
import com.talsarix.niubi.myapplication.activity.DetailsActivity;
import com.talsarix.niubi.myapplication.activity.DeveloperModeSettingsActivity;
import com.talsarix.niubi.myapplication.activity.DownloadSettingsActivity;
import com.talsarix.niubi.myapplication.activity.JurisdictionActivity;
import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.talsarix.niubi.myapplication.activity.MyFavoritesActivity;
import com.talsarix.niubi.myapplication.activity.NetworkDiagnosisActivity;
import com.talsarix.niubi.myapplication.activity.PrivacyPolicyActivity;
import com.talsarix.niubi.myapplication.activity.SecurityActivity;
import com.talsarix.niubi.myapplication.activity.StorageManagerActivity;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import dialog.LoadingDialog;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Clicks on the profile tab, by code: menu rows and icons open their screens (favourites,
 * security and the avatar ask for a login first), 17 signs in for the day, 18 plays a reward ad.
 */
public final class IndexMyClickListener implements View.OnClickListener {
    /**
     * Supplies the storage, HTTP client, launcher and context that every action uses.
     */
    public final IndexMyFragment fragment;
    /**
     * Picks the branch in onClick. Several pairs of codes, such as 0 and 13 or 5 and 9, lead to
     * the same screen.
     */
    public final int code;

    public IndexMyClickListener(IndexMyFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        // Each case returns right after its action, so no screen-opening case falls through to the
        // ad at default.
        switch (code) {
            case 0:
            case 13:
                open(SecurityActivity.class, true);
                return;
            case 1:
                open(PrivacyPolicyActivity.class, false);
                return;
            case 2:
                open(DeveloperModeSettingsActivity.class, false);
                return;
            case 3:
                open(DetailsActivity.class, false);
                return;
            case 4:
                open(MyFavoritesActivity.class, true);
                return;
            case 5:
            case 9:
                open(DownloadManagerActivity.class, false);
                return;
            case 6:
            case 12:
                open(DownloadSettingsActivity.class, false);
                return;
            case 7:
            case 11:
                open(StorageManagerActivity.class, false);
                return;
            case 8:
            case 16:
                open(JurisdictionActivity.class, false);
                return;
            case 10:
                open(NetworkDiagnosisActivity.class, false);
                return;
            case 14:
            case 15:
                // The avatar screen reports a change back through the launcher (CctTransportBackend 23).
                if (isLoggedIn()) {
                    fragment.activityLauncher.launch(new Intent(fragment.requireContext(), AvatarActivity.class));
                } else {
                    open(LoginActivity.class, false);
                }
                return;
            case 17:
                signIn();
                return;
            // Any code without a case reaches this branch, not only 18.
            default:
                watchAd();
        }
    }

    /**
     * Both the user id and the token must be non-empty. A key that was never stored reads as ""
     * and so counts as logged out.
     */
    private boolean isLoggedIn() {
        return !fragment.storage.decodeString("user_id", "").isEmpty()
                && !fragment.storage.decodeString("token", "").isEmpty();
    }

    /**
     * If needsLogin is true and the user is not logged in, the login screen starts instead of
     * screen.
     */
    private void open(Class<?> screen, boolean needsLogin) {
        Context context = fragment.requireContext();
        fragment.startActivity(new Intent(context, needsLogin && !isLoggedIn() ? LoginActivity.class : screen));
    }

    /** Once a day: a second tap on the same day only says so and sends nothing. */
    private void signIn() {
        // Without a login, the login screen opens and no request is sent.
        if (!isLoggedIn()) {
            open(LoginActivity.class, false);
            return;
        }
        // The flag is only read here, from the fragment's storage. When it is set, the tap ends
        // with a toast.
        if (fragment.storage.decodeBool("has_signed_in_today", false)) {
            Toast.makeText(fragment.requireContext(), "今天已经签到过了", Toast.LENGTH_SHORT).show();
            return;
        }
        // The sign-in state changes before the request is queued, so it already shows progress
        // while the call runs.
        fragment.setSignInState("签到中...", false);
        // Sends a POST with an empty JSON object as the body. The user id goes into the path, and
        // the token goes into a Bearer Authorization header.
        Request request = new Request.Builder()
                .url("https://api.service.example/api/v1/users/" + fragment.storage.decodeString("user_id", "") + "/check-in")
                .post(RequestBody.create("{}", MediaType.parse("application/json; charset=utf-8")))
                .addHeader("Authorization", "Bearer " + fragment.storage.decodeString("token", ""))
                .build();
        // enqueue runs the call on OkHttp's threads. UserInfoCallback with mode 1 receives the
        // answer off the main thread.
        fragment.httpClient.newCall(request).enqueue(new UserInfoCallback(fragment, 1));
    }

    /** Plays a reward video while fewer than 3 have been watched; RewardAdListener counts it. */
    private void watchAd() {
        // The daily count is read from the default MMKV instance, not from the fragment's storage.
        // At 3 or more, no ad is loaded.
        if (MMKV.defaultMMKV().decodeInt("dayAdCount", 0) >= 3) {
            Toast.makeText(fragment.requireContext(), "今日广告次数已用完", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new ad object is made on every tap, and it is also handed to its listener.
        ATRewardVideoAd rewardVideoAd = new ATRewardVideoAd(fragment.requireActivity(), "YOUR_PLACEMENT_ID");
        HashMap<String, Object> extras = new HashMap<>();
        // If no user id is stored, the literal string "null" is sent as the user id.
        extras.put("user_id", fragment.storage.decodeString("user_id", "null"));
        rewardVideoAd.setLocalExtra(extras);
        rewardVideoAd.setAdListener(new RewardAdListener(fragment, rewardVideoAd));
        // The loading dialog appears before load starts.
        LoadingDialog.show("广告\n加载中..");
        rewardVideoAd.load();
    }
}
