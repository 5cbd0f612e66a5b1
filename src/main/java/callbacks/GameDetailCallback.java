/*
 * Handles the OkHttp reply for one ranking game's details. A usable reply is cached under url and
 * passed to the tracker's onDetailLoaded; a network failure, bad status, missing body, unusable
 * JSON or thrown exception ends in reportProgress instead.
 */
package callbacks;

import android.util.Log;

import com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.Tool.GameCacheManager;
import com.talsarix.niubi.myapplication.fragment.GameDetailTracker;
import com.talsarix.niubi.myapplication.fragment.RankingFragment;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The details request of one game of the ranking tab. The answer is cached under its URL and
 * handed to the tracker; without usable details the tracker only counts the game as done. The int
 * (kind) is not read.
 */
public final class GameDetailCallback implements Callback {
    public final RankingFragment fragment;
    public final String gameId;
    public final GameDetailTracker tracker;
    public final String url;

    public GameDetailCallback(RankingFragment fragment, String gameId, GameDetailTracker tracker, String url, int kind) {
        this.fragment = fragment;
        this.gameId = gameId;
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("IndexThreeFragment", "游戏详情加载失败 " + gameId + ": " + e.getMessage());
        tracker.reportProgress();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Closes the body on every path, including the early return after onDetailLoaded.
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                String json = body.string();
                GameDetailResponse detail = fragment.gson.fromJson(json, GameDetailResponse.class);
                if (detail != null && detail.isSuccess() && detail.getData() != null) {
                    // Cached before the tracker is told, keyed by the url field given at
                    // construction rather than by the call's request.
                    GameCacheManager.getInstance().putCache(url, json);
                    tracker.onDetailLoaded(detail.getData());
                    return;
                }
            }
            // Reached on a non-2xx code, a null body, or JSON lacking success or data; then falls
            // through to reportProgress.
            Log.e("IndexThreeFragment", "游戏详情无效 " + gameId + ", 响应码: " + response.code());
        } catch (Exception e) {
            // Catches anything thrown in the try, including from putCache or onDetailLoaded, so
            // reportProgress still runs.
            Log.e("IndexThreeFragment", "游戏详情解析失败 " + gameId + ": " + e.getMessage());
        }
        tracker.reportProgress();
    }
}
