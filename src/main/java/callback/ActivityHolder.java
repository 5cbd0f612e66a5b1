package callback;

import android.app.Activity;
import android.util.Log;

import androidx.media3.exoplayer.source.preload.b;

import app.runner.TaskRunnable;
import compat.DeferredActionTask;
import dialog.LoadingDialog;
import favorites.GameDetailCallback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talsarix.niubi.myapplication.GameModel.GameDetail;
import com.talsarix.niubi.myapplication.GameModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.UserModel.FavoriteResponse;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;
import com.talsarix.niubi.myapplication.activity.ErrorToastTask;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The requests that a screen starts and whose reply goes back to it; kind picks which.
 * 19 (a Runnable for a worker thread): asks whether the user has the game among the favourites
 * and tells the DownloadResponseCallback. 21, 23, 25 (OkHttp callbacks): the game detail for the
 * game page, for a row of the favourites list, and prefetched for the featured tab.
 * 2 and 3 (OkHttp callbacks): the avatar update (payload = the new avatar URL) and the password
 * reset (payload = the dialog's ui.Action); preload.b of the same kind handles their replies.
 */
public class ActivityHolder implements Runnable, Callback {
    public final int kind;
    /**
     * Where the result goes: the DownloadResponseCallback (19), the DownloadActivity (21), the
     * favourites activity (23), the IndexSelectedFragment (25), the avatar or login activity (2, 3).
     */
    public final Object owner;
    /**
     * The game id (19, 25), the detail URL that is also the cache key (21), the row's callback
     * (23), the new avatar URL (2) or the reset dialog's action (3).
     */
    public final Object payload;
    /**
     * Whether the owner already shows this data from the cache; then a failed request is only
     * logged. The callers request only on a cache miss and pass false.
     */
    public final boolean fromCache;

    /** Kind 19: the favourite status of gameId, reported to callback. */
    public ActivityHolder(Object gameId, Object callback, int kind) {
        this.kind = kind;
        this.owner = callback;
        this.payload = gameId;
        this.fromCache = false;
    }

    /** Kinds 2, 3, 21, 23 and 25. */
    public ActivityHolder(int kind, Object owner, boolean fromCache, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.fromCache = fromCache;
    }

    /** Kind 19: a blocking request, so it runs on the TaskExecutor. */
    @Override
    public void run() {
        DownloadResponseCallback callback = (DownloadResponseCallback) owner;
        String gameId = (String) payload;
        String userId = MMKV.defaultMMKV().decodeString("user_id", "");
        // Without a login or a game there is nothing to ask; the page keeps "not a favourite".
        if (userId.isEmpty() || gameId == null || gameId.isEmpty()) {
            Log.d("DownloadActivity", "未登录或游戏ID为空，跳过收藏状态查询");
            return;
        }
        HttpUrl url = HttpUrl.get("https://api.gamehub.example/api/v1/user-favorites/check").newBuilder()
                .addQueryParameter("user_id", userId)
                .addQueryParameter("game_id", gameId)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = HttpClientProvider.getClient().newCall(request).execute()) {
            String body = response.body().string();
            FavoriteResponse status = new Gson().fromJson(body, FavoriteResponse.class);
            if (response.isSuccessful() && status != null && status.getCode() == 0 && status.getData() != null) {
                FavoriteResponse.FavoriteStatus data = status.getData();
                callback.updateFavoriteStatus(data.isIs_favorited() ? data.getFavorite_id() : null, data.isIs_favorited());
            } else {
                Log.e("DownloadActivity", "收藏状态查询失败，响应码: " + response.code() + ", " + body);
            }
        } catch (IOException | JsonParseException e) {
            Log.e("DownloadActivity", "收藏状态查询失败: " + e.getMessage());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (kind) {
            case 2:
                Log.e("AvatarActivity", "更新头像请求失败: " + e.getMessage());
                LoadingDialog.dismiss();
                ((Activity) owner).runOnUiThread(new ErrorToastTask(e, 3));
                return;
            case 3:
                ((Activity) owner).runOnUiThread(new ErrorToastTask(e, 2));
                return;
            case 21: {
                DownloadActivity activity = (DownloadActivity) owner;
                if (fromCache) {
                    Log.e("DownloadActivity", "刷新游戏详情失败: " + e.getMessage());
                    return;
                }
                activity.runOnUiThread(new TaskRunnable(this, e, 22));
                return;
            }
            case 23:
                ((Activity) owner).runOnUiThread(() -> ((GameDetailCallback) payload).onResult(null));
                return;
            default:
                Log.w("IndexSelectedFragment", "预加载游戏详情失败: " + payload + ", " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            case 2: {
                String body = response.body() != null ? response.body().string() : "";
                ((Activity) owner).runOnUiThread(new b(this, response, body, payload, 2));
                return;
            }
            case 3: {
                String body = response.body() != null ? response.body().string() : "";
                ((Activity) owner).runOnUiThread(new b(this, response, payload, body, 3));
                return;
            }
            case 21:
                onGameDetail(response);
                return;
            case 23:
                onFavoriteRowDetail(response);
                return;
            default:
                onPrefetchedDetail(call, response);
        }
    }

    /**
     * Kind 21: shows the detail (TaskRunnable 20) and keeps its JSON under the URL the page reads
     * its cache from; an HTTP error goes to TaskRunnable 19, an API error to 21, a body that does
     * not parse to DeferredActionTask 14.
     */
    private void onGameDetail(Response response) {
        DownloadActivity activity = (DownloadActivity) owner;
        if (!response.isSuccessful()) {
            response.close();
            if (fromCache) {
                Log.e("DownloadActivity", "刷新游戏详情失败，响应码: " + response.code());
                return;
            }
            activity.runOnUiThread(new TaskRunnable(this, response, 19));
            return;
        }
        try {
            String json = response.body().string();
            GameDetailResponse detail = new Gson().fromJson(json, GameDetailResponse.class);
            if (detail != null && detail.getCode() == 0 && detail.getData() != null) {
                GameCacheManager.getInstance().putCache((String) payload, json);
                activity.runOnUiThread(new TaskRunnable(this, detail.getData(), 20));
            } else {
                String message = detail != null && detail.getMessage() != null ? detail.getMessage() : "未知错误";
                activity.runOnUiThread(new TaskRunnable(this, message, 21));
            }
        } catch (IOException | JsonParseException e) {
            Log.e("DownloadActivity", "解析游戏详情失败: " + e.getMessage());
            activity.runOnUiThread(new DeferredActionTask(this, 14));
        }
    }

    /**
     * Kind 23: hands the detail, or null when there is none, to the row's callback on the UI
     * thread; a row whose screen is closed is dropped.
     */
    private void onFavoriteRowDetail(Response response) {
        Activity activity = (Activity) owner;
        GameDetail detail = null;
        try (Response reply = response) {
            GameDetailResponse parsed = new Gson().fromJson(reply.body().string(), GameDetailResponse.class);
            if (reply.isSuccessful() && parsed != null && parsed.getCode() == 0) {
                detail = parsed.getData();
            }
        } catch (IOException | JsonParseException e) {
            Log.e("MyFavoritesActivity", "加载游戏详情失败: " + e.getMessage());
        }
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        GameDetail result = detail;
        activity.runOnUiThread(() -> ((GameDetailCallback) payload).onResult(result));
    }

    /**
     * Kind 25: puts the prefetched detail into the fragment's gameDetailCache (on the main thread)
     * and its JSON into GameCacheManager under the request's URL, where the featured tab looks
     * first.
     */
    private void onPrefetchedDetail(Call call, Response response) throws IOException {
        IndexSelectedFragment fragment = (IndexSelectedFragment) owner;
        String gameId = (String) payload;
        if (!response.isSuccessful()) {
            response.close();
            Log.w("IndexSelectedFragment", "预加载游戏详情失败: " + gameId + ", 响应码: " + response.code());
            return;
        }
        String json = response.body().string();
        try {
            com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse detail = new Gson().fromJson(json,
                    com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse.class);
            if (detail != null && detail.isSuccess() && detail.getData() != null) {
                GameCacheManager.getInstance().putCache(call.request().url().toString(), json);
                fragment.postToMain(() -> fragment.gameDetailCache.put(gameId, detail.getData()));
            }
        } catch (JsonParseException e) {
            Log.w("IndexSelectedFragment", "预加载游戏详情解析失败: " + e.getMessage());
        }
    }
}
