/*
 * Handles text confirmed in an input dialog, choosing the action by mode. Mode 0 treats the text
 * as a download speed limit for DownloadSettingsActivity: it applies the limit to Aria, stores it
 * under aria_speed_limit (the key the settings prompt reads to prefill) and refreshes the label.
 * Any other mode validates the text as a comment for CommentFragment and posts it as JSON, and
 * DispatchWrapper code 29 handles the response. The target must be the class its mode casts to.
 */
package com.talsarix.niubi.myapplication.activity;

import android.util.Log;

import com.talsarix.niubi.myapplication.fragment.CommentFragment;

import dialog.ToastMessage;
import dialoglistener.AbstractDialog;
import dialoglistener.OnInputConfirmListener;
import app.download.ArrayUtils;
import app.support.DispatchWrapper;

import com.arialyy.aria.core.Aria;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Handles input confirmation for speed limit or comment posting dialogs.
 */
public final class SpeedLimitOrCommentCallback implements OnInputConfirmListener {

    public final int mode;
    public final Object target;

    public SpeedLimitOrCommentCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onConfirm(AbstractDialog dialog, String inputText) {
        switch (mode) {
            case 0:
                DownloadSettingsActivity settingsActivity = (DownloadSettingsActivity) target;
                try {
                    // Input "120" sets 120, input "-5" is clamped to 0 (no limit), and input "abc"
                    // or "" throws, which shows the error toast and saves nothing.
                    int limitKBps = Integer.parseInt(inputText);
                    if (limitKBps < 0) {
                        limitKBps = 0;
                    }
                    // Aria takes the limit in KB/s, the unit it is entered, stored and shown in.
                    Aria.get(settingsActivity).getDownloadConfig()
                            .setMaxSpeed(limitKBps);
                    settingsActivity.mmkv.encode("aria_speed_limit", limitKBps);
                    settingsActivity.updateSpeedLimitText(limitKBps);
                } catch (NumberFormatException e) {
                    ToastMessage.show("请输入有效的数字").asError();
                }
                return;
            default:
                CommentFragment commentFragment = (CommentFragment) target;
                // The checks run in order: empty text, game id, login, then length. The first one
                // that fails reports its text and returns without sending a request.
                if (inputText == null || inputText.trim().isEmpty()) {
                    ArrayUtils.writeValue(2000L, "评论内容不能为空");
                    return;
                }
                String commentContent = inputText.trim();
                if (commentFragment.gameId == null
                        || commentFragment.gameId.isEmpty()) {
                    ArrayUtils.writeValue(2000L, "游戏ID无效");
                    return;
                }
                // An empty user_id, which is also the default when the key is missing, is treated
                // as not logged in.
                String userId = commentFragment.mmkv.decodeString("user_id", "");
                if (userId.isEmpty()) {
                    ArrayUtils.writeValue(2000L, "请先登录后再评论");
                    return;
                }
                // The length is counted on the trimmed text, in UTF-16 chars.
                if (commentContent.length() > 5000) {
                    ArrayUtils.writeValue(2000L, "评论内容不能超过5000字");
                    return;
                }
                String commentUrl = "https://api.games.example/api/v1/user-comments";
                Log.d("AppcommentFragment", "提交评论, URL: " + commentUrl);
                String targetId = commentFragment.gameId;
                // Backslashes are doubled first, so the backslashes added by the later
                // replacements are not doubled again; for example, a"b becomes a\"b.
                String escapedContent = commentContent
                        .replace("\\", "\\\\")
                        .replace("\"", "\\\"")
                        .replace("\n", "\\n")
                        .replace("\r", "\\r")
                        .replace("\t", "\\t");
                // Builds the body by hand as an object with user_id, target_type "game", target_id
                // and the escaped content.
                String jsonData = "{\"user_id\":\"" + userId
                        + "\",\"target_type\":\"game\",\"target_id\":\"" + targetId
                        + "\",\"content\":\"" + escapedContent + "\"}";
                RequestBody body = RequestBody.create(jsonData, MediaType.parse("application/json; charset=utf-8"));
                Request request = new Request.Builder().url(commentUrl).post(body).build();
                commentFragment.httpClient.newCall(request)
                        .enqueue(new DispatchWrapper(commentFragment, 29));
                return;
        }
    }
}
