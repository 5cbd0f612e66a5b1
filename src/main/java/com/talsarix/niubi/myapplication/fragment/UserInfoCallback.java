/*
 * Handles the OkHttp reply for the profile tab's user load or daily check-in, and moves all view
 * work to the main thread through a Handler. Both onFailure and onResponse first check that the
 * fragment is added and its binding exists, so a reply that arrives after the view is gone is
 * dropped. For kind 1 the sign-in button is set back to "签到" and enabled first, whatever the
 * outcome. showUser then sets the final button state from MMKV. A successful reply writes the
 * user's fields to the fragment's MMKV and fills the header views.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.LoginModel.User;
import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.UserModel.UserResponse;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply carrying the user for the profile tab: kind 0 is GET users/{id}, kind 1 the daily
 * check-in. A non-2xx status goes to handleResponseCode; a user is shown and its fields kept in
 * MMKV; a check-in also marks today as signed in.
 */
public final class UserInfoCallback implements Callback {
    public final IndexMyFragment fragment;
    /**
     * Kind 0 loads the user; kind 1 is the check-in, and only kind 1 re-enables the button and
     * writes the sign-in keys.
     */
    public final int kind;

    /**
     * The one-argument form is the plain user load, kind 0.
     */
    public UserInfoCallback(IndexMyFragment fragment) {
        this(fragment, 0);
    }

    public UserInfoCallback(IndexMyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("IndexMyFragment", "请求用户信息失败", e);
        // OkHttp calls back off the main thread, so the toast and the button change are posted to
        // the main looper.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fragment.isAdded() && fragment.binding != null) {
                if (kind == 1) {
                    fragment.setSignInState("签到", true);
                }
                Toast.makeText(fragment.requireContext(), "网络请求失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        int code = response.code();
        // The body is read here on the OkHttp thread, because the lambda runs later. A missing
        // body becomes the empty string, which Gson turns into a null result, so the toast reads
        // "数据解析失败".
        String body = response.body() != null ? response.body().string() : "";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!fragment.isAdded() || fragment.binding == null) {
                return;
            }
            if (kind == 1) {
                // The button is re-enabled before the status check so that a failed check-in can
                // be tried again. On success showUser sets it once more from storage.
                fragment.setSignInState("签到", true);
            }
            // A status such as 401 goes only to handleResponseCode; no toast is shown here.
            if (code < 200 || code >= 300) {
                fragment.handleResponseCode(code);
                return;
            }
            UserResponse result = null;
            try {
                result = fragment.gson.fromJson(body, UserResponse.class);
            } catch (Exception e) {
                Log.e("IndexMyFragment", "解析用户信息失败", e);
            }
            // A parse exception leaves result null and falls through to the generic message. A
            // code other than 0 shows the server's message when it sent one.
            if (result == null || result.getCode() != 0 || result.getData() == null) {
                String message = result != null && result.getMessage() != null ? result.getMessage() : "数据解析失败";
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                return;
            }
            if (kind == 1) {
                // The sign-in keys are written before showUser, so its decodeBool reads true and
                // the button shows "今日已签到", disabled.
                fragment.storage.encode("has_signed_in_today", true);
                fragment.storage.encode("last_sign_in_date", System.currentTimeMillis());
                Toast.makeText(fragment.requireContext(), "签到成功", Toast.LENGTH_SHORT).show();
            }
            showUser(fragment, result.getData());
        });
    }

    /** Shows the user in the header and the sign-in row, and keeps its fields in MMKV. */
    public static void showUser(IndexMyFragment fragment, User user) {
        MMKV storage = fragment.storage;
        storage.encode("username", user.getUsername());
        storage.encode("email", user.getEmail());
        storage.encode("role", user.getRole());
        storage.encode("bio", user.getBio());
        storage.encode("avatar_url", user.getAvatar_url());

        fragment.binding.profileText.setText(user.getUsername());
        String bio = user.getBio();
        fragment.binding.detailText.setText(bio != null && !bio.isEmpty() ? bio : user.getEmail());
        String avatar = user.getAvatar_url();
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(fragment).load(avatar).placeholder(R.drawable.my_avatar_default)
                    .error(R.drawable.my_avatar_default).into(fragment.binding.avatarImage);
        }
        fragment.binding.statusText.setText("累计签到 " + user.getCheck_in_days() + " 天，连续 "
                + user.getConsecutive_check_in_days() + " 天");

        // The server's check-in date also counts, for a sign-in made on another device.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        String last = user.getLast_check_in_date();
        // startsWith lets the server's value carry a time after the date and still match today's
        // "yyyy-MM-dd" string, which is formatted in the device's default time zone.
        if (last != null && last.startsWith(today)) {
            storage.encode("has_signed_in_today", true);
            storage.encode("last_sign_in_date", System.currentTimeMillis());
        }
        // The button is enabled only while not signed in; when signed in it shows "今日已签到" and
        // cannot be tapped.
        boolean signedIn = storage.decodeBool("has_signed_in_today", false);
        fragment.setSignInState(signedIn ? "今日已签到" : "签到", !signedIn);
    }
}
