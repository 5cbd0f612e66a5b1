package callback;

import android.app.Activity;
import android.util.Log;

import app.runner.TaskRunnable;
import compat.DeferredActionTask;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.talsarix.niubi.myapplication.GameModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.talsarix.niubi.myapplication.UserModel.FavoriteResponse;
import com.talsarix.niubi.myapplication.activity.DownloadActivity;
import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The requests about one game that a screen starts; kind picks which.
 * 19 (a Runnable for a worker thread): asks whether the user has the game among the favourites
 * and tells the DownloadResponseCallback. 21, 23, 25 (OkHttp callbacks): the game detail for the
 * game page, for a row of the favourites list, and prefetched for the featured tab.
 */
public class ActivityHolder implements Runnable, Callback {
    public final int kind;
    /**
     * Where the result goes: the DownloadResponseCallback (19), the DownloadActivity (21), the
     * favourites activity (23) or the IndexSelectedFragment (25).
     */
    public final Object owner;
    /** The game id (19, 25), the detail URL that is also the cache key (21) or the row's callback (23). */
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

    /** Kinds 21, 23 and 25. */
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
            case 21: {
                DownloadActivity activity = (DownloadActivity) owner;
                if (fromCache) {
                    Log.e("DownloadActivity", "刷新游戏详情失败: " + e.getMessage());
                    return;
                }
                activity.runOnUiThread(new TaskRunnable(this, e, 22));
                return;
            }
            case 23: {
                Activity activity = (Activity) owner;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ((Callback) payload).onFailure(call, e);
                }
                return;
            }
            default:
                Log.w("IndexSelectedFragment", "预加载游戏详情失败: " + payload + ", " + e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (kind) {
            case 21:
                onGameDetail(response);
                return;
            case 23: {
                // A row's detail is dropped once its screen is closed.
                Activity activity = (Activity) owner;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    response.close();
                    return;
                }
                ((Callback) payload).onResponse(call, response);
                return;
            }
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
