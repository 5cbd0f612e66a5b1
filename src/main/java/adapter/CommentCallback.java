/*
 * Handles the answer to a request made from a comment row, chosen by kind. For kind 0 (replies)
 * the body goes to CommentUpdateTask on the main thread, and a failure resets the row's toggle and
 * marks the comment collapsed. For kind 1 (like) the response's data object is parsed on the
 * worker thread and its liked flag and count go to the store, or a toast reports the failure.
 * OkHttp calls these methods off the main thread, so each view or store change is posted to the
 * main looper.
 */
package adapter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsarix.niubi.myapplication.fragment.CommentUpdateTask;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ToastHelper;

/** Result of a request made from a comment row: kind 0 loads its replies, kind 1 likes it or takes the like back. */
public final class CommentCallback implements Callback {
    public final PendingRequestStore store;
    public final String commentId;
    public final RequestCallback holder;
    public final int kind;

    public CommentCallback(PendingRequestStore store, String commentId, RequestCallback holder, int kind) {
        this.store = store;
        this.commentId = commentId;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("CommentAdapter", (kind == 0 ? "加载回复失败: " : "点赞失败: ") + e.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (kind == 0) {
                holder.toggleText.setText("查看回复");
                // Clearing the flag means the next tap on the toggle starts a new load instead of
                // collapsing.
                store.expandedStates.put(commentId, Boolean.FALSE);
                ToastHelper.show(2000L, "加载回复失败，请检查网络");
            } else {
                ToastHelper.show(2000L, "点赞失败，请稍后重试");
            }
        });
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read here on the worker thread, since OkHttp lets it be consumed only once
        // and reading may block.
        String body = response.body().string();
        Handler main = new Handler(Looper.getMainLooper());
        if (kind == 0) {
            main.post(new CommentUpdateTask(this, response, body, commentId, holder));
            return;
        }
        // data stays null on an HTTP error or an unparseable body, and both cases end in the same
        // failure toast.
        JsonObject data = null;
        if (response.isSuccessful()) {
            try {
                data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
            } catch (RuntimeException e) {
                Log.e("CommentAdapter", "解析点赞结果失败: " + e.getMessage());
            }
        }
        JsonObject result = data;
        main.post(() -> {
            if (result != null) {
                store.liked(commentId, result.get("liked").getAsBoolean(), result.get("like_count").getAsInt());
            } else {
                ToastHelper.show(2000L, "点赞失败，请稍后重试");
            }
        });
    }
}
