/*
 * Profile tab fragment: builds its view by hand from a layout, wires nineteen clickable views to
 * listeners, and shows the day's sign-in and ad-watch state kept in MMKV. On the first view
 * creation of an instance it fetches the user record with the stored id and bearer token, and it
 * registers a local receiver for USER_INFO_UPDATED broadcasts. A 401 passed to handleResponseCode
 * clears the stored session and restarts at LoginActivity in a fresh task. httpClient, gson and
 * storage are set in onViewCreated, so every method that uses them must run after it.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;

import com.talsarix.niubi.myapplication.activity.LoginActivity;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class IndexMyFragment extends Fragment {

    /**
     * Null until onCreateView succeeds and again after onDestroy; all views are reached through
     * it.
     */
    public databinding.IndexMyBinding binding;
    /**
     * Kept on the fragment instance, not the view, so it survives view recreation.
     */
    public boolean userInfoLoaded = false;
    /**
     * Replaced on each onViewCreated; null before the first view exists.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    public OkHttpClient httpClient;
    public Gson gson;
    public MMKV storage;
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * One instance for the fragment's lifetime, so the unregister calls in onViewCreated and
     * onDestroy remove the same object that was registered.
     */
    public final callbacks.UserInfoReceiver userInfoReceiver = new callbacks.UserInfoReceiver(this, 2);

    /**
     * Maps a failed HTTP status to UI feedback: 401 ends the session and returns to login, any
     * other code is shown in a toast.
     */
    public final void handleResponseCode(int code) {
        if (code == 401) {
            // requireContext throws when the fragment is detached, so the logout steps run only
            // while the fragment is added.
            if (isAdded()) {
                // Removes each stored profile and session key; is_logged_in is written as false
                // rather than removed.
                storage.removeValueForKey("user_id");
                storage.removeValueForKey("token");
                storage.removeValueForKey("username");
                storage.removeValueForKey("email");
                storage.removeValueForKey("role");
                storage.removeValueForKey("bio");
                storage.removeValueForKey("avatar_url");
                storage.encode("is_logged_in", false);

                Toast.makeText(requireContext(), "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(requireContext(), LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back from the login
                // screen cannot return to the logged-out screens; the host activity is then
                // finished as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            }
        } else {
            // Any code other than 401, for example 500, is shown as 网络错误: 500.
            Toast.makeText(requireContext(), "网络错误: " + code, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the signed-in user's record asynchronously. Missing keys read as empty strings, and
     * if either the id or the token is empty no request is made.
     */
    public final void loadUserInfo() {
        String userId = storage.decodeString("user_id", "");
        String token = storage.decodeString("token", "");

        Log.d("IndexMyFragment", "User ID: " + userId);
        // Only whether a token exists is logged, never its value.
        Log.d("IndexMyFragment", "Token: " + (token.isEmpty() ? "empty" : "present"));

        if (!userId.isEmpty() && !token.isEmpty()) {
            Request request = new Request.Builder()
                    .url("https://api.service.example/api/v1/users/" + userId)
                    .get()
                    .addHeader("Authorization", "Bearer " + token)
                    .build();

            // enqueue runs the call on OkHttp's thread pool; UserInfoCallback gets this fragment
            // so it can act on the result.
            httpClient.newCall(request).enqueue(new UserInfoCallback(this));
        } else {
            // The toast needs an attached fragment; the error log is written either way.
            if (isAdded()) {
                Toast.makeText(requireContext(), "用户ID或令牌为空，请重新登录", Toast.LENGTH_SHORT).show();
            }
            Log.e("IndexMyFragment", "User ID or Token is empty");
        }
    }

    /**
     * Sets the sign-in card's label, clickability and colors from the two arguments. The color
     * resource used for the enabled background is the same one used for the disabled text, so the
     * two states swap that color between card and label.
     */
    public final void setSignInState(String text, boolean enabled) {
        binding.signInText.setText(text);

        binding.signInCard.setEnabled(enabled);

        if (enabled) {
            binding.signInCard.setCardBackgroundColor(getResources().getColor(2131100650));
            binding.signInText.setTextColor(getResources().getColor(2131100652));
        } else {
            binding.signInCard.setCardBackgroundColor(getResources().getColor(2131100649));
            binding.signInText.setTextColor(getResources().getColor(2131100650));
        }
    }

    /**
     * Inflates the layout and looks up each required child by id in a fixed order, building the
     * binding only when all twenty-three are present.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(2131558555, container, false);
        // missingId always holds the id of the lookup about to run, so when a lookup returns null
        // it still names that view for the exception below.
        int missingId = 2131361815;
        LinearLayout topActionLayout = ViewBindings.findChildViewById(root, 2131361815);
        if (topActionLayout != null) {
            missingId = 2131361875;
            LinearLayout secondaryActionLayout = ViewBindings.findChildViewById(root, 2131361875);
            if (secondaryActionLayout != null) {
                missingId = 2131361885;
                TextView adCountText = ViewBindings.findChildViewById(root, 2131361885);
                if (adCountText != null) {
                    missingId = 2131362022;
                    CardView promoCard = ViewBindings.findChildViewById(root, 2131362022);
                    if (promoCard != null) {
                        missingId = 2131362351;
                        LinearLayout firstMenuRow = ViewBindings.findChildViewById(root, 2131362351);
                        if (firstMenuRow != null) {
                            missingId = 2131362352;
                            LinearLayout secondMenuRow = ViewBindings.findChildViewById(root, 2131362352);
                            if (secondMenuRow != null) {
                                missingId = 2131362353;
                                LinearLayout thirdMenuRow = ViewBindings.findChildViewById(root, 2131362353);
                                if (thirdMenuRow != null) {
                                    missingId = 2131362354;
                                    LinearLayout fourthMenuRow = ViewBindings.findChildViewById(root, 2131362354);
                                    if (fourthMenuRow != null) {
                                        missingId = 2131362355;
                                        LinearLayout fifthMenuRow = ViewBindings.findChildViewById(root, 2131362355);
                                        if (fifthMenuRow != null) {
                                            missingId = 2131362356;
                                            LinearLayout sixthMenuRow = ViewBindings.findChildViewById(root, 2131362356);
                                            if (sixthMenuRow != null) {
                                                missingId = 2131362364;
                                                LinearLayout seventhMenuRow = ViewBindings.findChildViewById(root, 2131362364);
                                                if (seventhMenuRow != null) {
                                                    missingId = 2131362367;
                                                    LinearLayout eighthMenuRow = ViewBindings.findChildViewById(root, 2131362367);
                                                    if (eighthMenuRow != null) {
                                                        missingId = 2131363343;
                                                        LinearLayout ninthMenuRow = ViewBindings.findChildViewById(root, 2131363343);
                                                        if (ninthMenuRow != null) {
                                                            missingId = 2131363793;
                                                            ImageView headerIcon = ViewBindings.findChildViewById(root, 2131363793);
                                                            if (headerIcon != null) {
                                                                missingId = 2131363800;
                                                                CardView signInCard = ViewBindings.findChildViewById(root, 2131363800);
                                                                if (signInCard != null) {
                                                                    missingId = 2131363801;
                                                                    TextView signInText = ViewBindings.findChildViewById(root, 2131363801);
                                                                    if (signInText != null) {
                                                                        missingId = 2131363802;
                                                                        TextView statusText = ViewBindings.findChildViewById(root, 2131363802);
                                                                        if (statusText != null) {
                                                                            missingId = 2131363805;
                                                                            ImageView leadingIcon = ViewBindings.findChildViewById(root, 2131363805);
                                                                            if (leadingIcon != null) {
                                                                                missingId = 2131363932;
                                                                                ImageView secondaryIcon = ViewBindings.findChildViewById(root, 2131363932);
                                                                                if (secondaryIcon != null) {
                                                                                    missingId = 2131364051;
                                                                                    TextView detailText = ViewBindings.findChildViewById(root, 2131364051);
                                                                                    if (detailText != null) {
                                                                                        missingId = 2131364052;
                                                                                        CircleImageView avatarImage = ViewBindings.findChildViewById(root, 2131364052);
                                                                                        if (avatarImage != null) {
                                                                                            missingId = 2131364053;
                                                                                            TextView profileText = ViewBindings.findChildViewById(root, 2131364053);
                                                                                            if (profileText != null) {
                                                                                                missingId = 2131364054;
                                                                                                ImageView trailingIcon = ViewBindings.findChildViewById(root, 2131364054);
                                                                                                if (trailingIcon != null) {
                                                                                                    // The cast relies on the layout's root being a
                                                                                                    // ConstraintLayout; the binding keeps it as its root
                                                                                                    // view.
                                                                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                                                                    this.binding = new databinding.IndexMyBinding(rootLayout, topActionLayout, secondaryActionLayout, adCountText, promoCard, firstMenuRow, secondMenuRow, thirdMenuRow, fourthMenuRow, fifthMenuRow, sixthMenuRow, seventhMenuRow, eighthMenuRow, ninthMenuRow, headerIcon, signInCard, signInText, statusText, leadingIcon, secondaryIcon, detailText, avatarImage, profileText, trailingIcon);
                                                                                                    return rootLayout;
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; the message carries the resource name of
        // missingId rather than the bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Releases the binding and the broadcast receiver; requireContext still works here because
     * onDetach comes after onDestroy.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the binding lets the destroyed view tree be garbage-collected.
        binding = null;
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userInfoReceiver);
    }

    /**
     * Runs on each view creation: builds the helpers, applies the daily resets, wires listeners
     * and the result launcher, loads user info once per fragment instance, and registers the
     * receiver again.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        httpClient = com.talsarix.niubi.myapplication.Tool.HttpClientProvider
                .getClient();
        gson = new Gson();
        storage = MMKV.defaultMMKV();

        // A stored value of 0 means no sign-in was ever recorded, and then the flag is left as it
        // is.
        long lastSignInDate = storage.decodeLong("last_sign_in_date", 0L);
        if (lastSignInDate != 0L) {
            Calendar lastSignInCal = Calendar.getInstance();
            lastSignInCal.setTimeInMillis(lastSignInDate);

            Calendar todayCal = Calendar.getInstance();

            // Compares calendar dates in the device's default time zone: a last sign-in on 31 Dec
            // and today on 1 Jan differ in year, so the flag resets; the same day number a year
            // apart also resets it.
            if (lastSignInCal.get(Calendar.YEAR) != todayCal.get(Calendar.YEAR) ||
                lastSignInCal.get(Calendar.DAY_OF_YEAR) != todayCal.get(Calendar.DAY_OF_YEAR)) {

                // Only the today flag changes; last_sign_in_date keeps its value.
                storage.encode("has_signed_in_today", false);
                Log.d("IndexMyFragment", "新的一天，重置签到状态");
            }
        }
        // The watched-ad count is the day's: on a new calendar day it starts from 0 again.
        if (!DateUtils.isToday(storage.decodeLong("dayAdCountDate", 0L))) {
            // isToday is also false for the default 0, so a first run writes 0 as well.
            storage.encode("dayAdCount", 0);
        }

        // Each view gets its own IndexMyClickListener holding this fragment and a code; the
        // nineteen codes 0 to 18 are all different, one per view.
        binding.leadingIcon.setOnClickListener(new IndexMyClickListener(this, 9));
        binding.secondaryIcon.setOnClickListener(new IndexMyClickListener(this, 11));
        binding.headerIcon.setOnClickListener(new IndexMyClickListener(this, 12));
        binding.trailingIcon.setOnClickListener(new IndexMyClickListener(this, 13));
        binding.avatarImage.setOnClickListener(new IndexMyClickListener(this, 14));
        binding.profileText.setOnClickListener(new IndexMyClickListener(this, 15));
        binding.promoCard.setOnClickListener(new IndexMyClickListener(this, 16));
        binding.signInCard.setOnClickListener(new IndexMyClickListener(this, 17));
        binding.secondaryActionLayout.setOnClickListener(new IndexMyClickListener(this, 18));

        // Read after the reset above, so on a new day the label shows 0; defaultMMKV is the same
        // default store held in storage.
        int dayAdCount = MMKV.defaultMMKV().decodeInt("dayAdCount", 0);
        // The 3 in the label is fixed text, not a stored limit.
        binding.adCountText.setText("观看广告（" + dayAdCount + "/3）");

        binding.seventhMenuRow.setOnClickListener(new IndexMyClickListener(this, 0));
        binding.eighthMenuRow.setOnClickListener(new IndexMyClickListener(this, 1));
        binding.ninthMenuRow.setOnClickListener(new IndexMyClickListener(this, 2));
        binding.topActionLayout.setOnClickListener(new IndexMyClickListener(this, 3));
        binding.firstMenuRow.setOnClickListener(new IndexMyClickListener(this, 4));
        binding.secondMenuRow.setOnClickListener(new IndexMyClickListener(this, 5));
        binding.thirdMenuRow.setOnClickListener(new IndexMyClickListener(this, 6));
        binding.fourthMenuRow.setOnClickListener(new IndexMyClickListener(this, 7));
        binding.fifthMenuRow.setOnClickListener(new IndexMyClickListener(this, 8));
        binding.sixthMenuRow.setOnClickListener(new IndexMyClickListener(this, 10));

        // Registered here, before the fragment starts, as the Activity Result API requires; each
        // view creation registers a new launcher and overwrites the field.
        activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new app.transport.cct.CctTransportBackend(this, 23)
        );

        // The flag is set as soon as loadUserInfo returns, before any response, so a failed fetch
        // is not repeated when the view is rebuilt; only a new fragment instance loads again.
        if (!userInfoLoaded) {
            Log.d("IndexMyFragment", "首次加载用户信息");
            loadUserInfo();
            userInfoLoaded = true;
        } else {
            Log.d("IndexMyFragment", "用户信息已加载，跳过冗余加载");
        }

        // Registered after the initial load, so only later broadcasts reach the receiver.
        // A rebuilt view drops the earlier registration first, so each broadcast is handled once.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(userInfoReceiver);
        // LocalBroadcastManager delivers only broadcasts sent inside this process, and the filter
        // admits just the USER_INFO_UPDATED action.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
            userInfoReceiver,
            new IntentFilter("com.talsarix.niubi.myapplication.USER_INFO_UPDATED")
        );
    }

}
