/*
 * Checks the text confirmed in a reply dialog, records it as pending under the comment, and posts
 * it as a child comment through the store's OkHttp client. One object serves as both the dialog
 * listener and the request callback. Because onFailure and onResponse run on OkHttp's thread, each
 * of them posts its UI work to the main looper.
 */
package handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.source.preload.b;

import com.google.gson.JsonObject;

import java.io.IOException;

import adapter.PendingRequestStore;
import adapter.RequestCallback;
import dialoglistener.AbstractDialog;
import dialoglistener.OnInputConfirmListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import util.ToastHelper;

/**
 * Sends the reply typed in the reply box of one comment and hands the result to the main thread
 * (preload.b case 6 moves the comment from pending to replied and reloads its replies).
 */
public final class ReplyHandler implements OnInputConfirmListener, Callback {
    /** The comment list (adapter.PendingRequestStore). */
    public final Object target;
    public final String commentId;
    public final RequestCallback holder;

    public ReplyHandler(PendingRequestStore store, String commentId, RequestCallback holder) {
        this.target = store;
        this.commentId = commentId;
        this.holder = holder;
    }

    @Override
    public void onConfirm(AbstractDialog dialog, String inputText) {
        PendingRequestStore store = (PendingRequestStore) target;
        // Empty or whitespace-only text stops here with a toast, before any pending state is
        // recorded or a request is sent.
        if (inputText == null || inputText.trim().isEmpty()) {
            ToastHelper.show(2000L, "回复内容不能为空");
            return;
        }
        // With no stored user_id the default is returned, and the reply stops with a prompt to log
        // in.
        String userId = store.mmkv.decodeString("user_id", "");
        if (userId.isEmpty()) {
            ToastHelper.show(2000L, "请先登录后再回复");
            return;
        }
        String content = inputText.trim();
        // The trimmed text is stored under the comment id before the request is sent, so it is
        // already in place when the response is handled.
        store.pending.put(commentId, content);
        JsonObject json = new JsonObject();
        json.addProperty("user_id", userId);
        json.addProperty("target_type", "game");
        json.addProperty("target_id", store.gameId);
        json.addProperty("content", content);
        // target_type and target_id tie the comment to the game, and parent_comment_id ties it to
        // the comment being answered.
        json.addProperty("parent_comment_id", commentId);
        Request request = new Request.Builder().url("https://api.games.example/api/v1/user-comments")
                .post(RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8")))
                .build();
        store.httpClient.newCall(request).enqueue(this);
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("CommentAdapter", "回复失败: " + e.getMessage());
        // The failure is logged on the network thread; the toast is posted to the main looper
        // because it touches the UI.
        new Handler(Looper.getMainLooper()).post(() -> ToastHelper.show(2000L, "回复失败，请稍后重试"));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        response.close();
        // The response, the comment id and the row holder are handed to the main thread together,
        // with case 6.
        new Handler(Looper.getMainLooper()).post(new b(this, response, commentId, holder, 6));
    }
}
