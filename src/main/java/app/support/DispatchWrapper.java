/*
 * Chooses a response path by kind: 27 handles the favourites list, and any other kind is handled
 * as a posted comment. Both paths read the body on the OkHttp callback thread. Work that touches
 * toasts, the activity or the fragment is then posted to the main looper.
 */
package app.support;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talsarix.niubi.myapplication.UserModel.FavoriteListResponse;
import com.talsarix.niubi.myapplication.activity.FavoritesErrorCallback;
import com.talsarix.niubi.myapplication.fragment.CommentFragment;

import java.io.IOException;

import app.runner.TaskRunnable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import util.ToastHelper;

/**
 * Response of a request made for target. Kind 27: the user's favourites list (target
 * MyFavoritesActivity), shown by TaskRunnable 27 (an empty list for an error answer); a network
 * failure goes to FavoritesErrorCallback.
 * Kind 29: a posted comment (target CommentFragment); on success the comments reload from page 1.
 */
public final class DispatchWrapper implements Callback {
    public final Object target;
    public final int kind;

    public DispatchWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.e("DispatchWrapper", "请求失败: " + e.getMessage());
        if (kind == 27) {
            new FavoritesErrorCallback((Context) target).onFailure(e);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> ToastHelper.show(2000L, "评论发表失败，请检查网络"));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // The body is read once, before the kind is checked, because an OkHttp response body can
        // only be consumed once.
        String body = response.body().string();
        Handler main = new Handler(Looper.getMainLooper());
        if (kind == 27) {
            // Stays null when the status is not 2xx or Gson throws; TaskRunnable is posted in
            // either case.
            FavoriteListResponse favorites = null;
            if (response.isSuccessful()) {
                try {
                    favorites = new Gson().fromJson(body, FavoriteListResponse.class);
                } catch (RuntimeException e) {
                    Log.e("MyFavoritesActivity", "解析收藏列表失败: " + e.getMessage());
                }
            }
            main.post(new TaskRunnable(this, favorites, 27));
            return;
        }
        String error = null;
        if (response.code() == 401) {
            error = "登录已过期，请重新登录";
        } else {
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                JsonElement code = json.get("code");
                // A non-2xx status is an error even when code is 0. A 2xx reply is an error only
                // if code is present and not 0, so a success without a code field counts as
                // posted. For example, status 200 with code 3 and message "x" gives the error "x",
                // and status 500 with no message gives "状态码 500".
                if (!response.isSuccessful() || code != null && code.getAsInt() != 0) {
                    JsonElement message = json.get("message");
                    error = message != null && !message.isJsonNull() ? message.getAsString() : "状态码 " + response.code();
                }
            } catch (RuntimeException e) {
                // Catches a body that is not a JSON object, or a code that is not a number, even
                // when the status is 2xx.
                error = "状态码 " + response.code();
            }
        }
        String failure = error;
        main.post(() -> {
            if (failure != null) {
                ToastHelper.show(2000L, "评论发表失败: " + failure);
                return;
            }
            ToastHelper.show(1500L, "评论发表成功");
            CommentFragment fragment = (CommentFragment) target;
            fragment.page = 1;
            fragment.loadComments();
        });
    }
}
