/*
 * Parses one page off the main thread, then finishes on the main looper. There, show or failed
 * clears loadingComments, decides hasMore from the page size and adjusts page, all shared with
 * CommentFragment and its adapter.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.talsarix.niubi.myapplication.GameModel.GameCommentsResponse;

import java.io.IOException;

import adapter.PendingRequestStore;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ToastHelper;

/**
 * Result of one page of comments. Every path clears loadingComments; a failed later page steps
 * page back so that "load more" asks for it again.
 */
public final class CommentsCallback implements Callback {
    public final CommentFragment fragment;

    public CommentsCallback(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("AppcommentFragment", "加载评论失败: " + e.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> failed("评论加载失败，请检查网络"));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read before the status check, so it is consumed even on an error response.
        String body = response.body().string();
        GameCommentsResponse comments = null;
        // A non-2xx status or a parse error leaves comments null, which the main-thread check
        // treats as a failure.
        if (response.isSuccessful()) {
            try {
                comments = fragment.gson.fromJson(body, GameCommentsResponse.class);
            } catch (RuntimeException e) {
                Log.e("AppcommentFragment", "解析评论失败: " + e.getMessage());
            }
        }
        GameCommentsResponse result = comments;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result == null || result.getCode() != 0 || result.getData() == null) {
                failed("评论加载失败");
            } else {
                show(result.getData());
            }
        });
    }

    private void show(GameCommentsResponse.CommentsData data) {
        fragment.loadingComments = false;
        PendingRequestStore adapter = fragment.commentAdapter;
        if (adapter == null || data.getData() == null) return;
        // The old flag is kept so that a change from true to false can be noticed after the
        // update.
        boolean hadMore = adapter.hasMore;
        // A full page means there may be another one behind it.
        adapter.hasMore = data.getData().size() >= fragment.pageSize;
        CommentFragment.updateCommentsUI(fragment, data);
        // For example: page 3, hasMore was true, and only 5 items came back with pageSize 20.
        // hasMore turns false, so the position just past the last comment is reported as removed.
        if (fragment.page > 1 && hadMore && !adapter.hasMore) {
            adapter.notifyItemRemoved(adapter.comments.size());
        }
    }

    private void failed(String message) {
        fragment.loadingComments = false;
        // For example, when page 2 fails, page drops back to 1 and the next "load more" asks for 2
        // again. Page 1 is never decremented.
        if (fragment.page > 1) {
            fragment.page--;
        }
        // The toast is shown only while the view exists.
        if (fragment.binding != null) {
            ToastHelper.show(2000L, message);
        }
    }
}
