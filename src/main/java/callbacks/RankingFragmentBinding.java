package callbacks;

import android.util.Log;

import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.GameDetailResponse;
import com.talsarix.niubi.myapplication.fragment.ConfigCallback;
import com.talsarix.niubi.myapplication.fragment.IndexSelectedFragment;
import com.talsarix.niubi.myapplication.fragment.ResponseCallback;

/**
 * The details request of one ranking row of the featured tab: hands the game (or null when there
 * is none) to the sink on the main thread. The int (kind) is not read.
 */
public final class RankingFragmentBinding implements ResponseCallback {
    public final IndexSelectedFragment fragment;
    public final String url;
    public final ConfigCallback sink;
    public final String gameId;

    public RankingFragmentBinding(IndexSelectedFragment fragment, String url, ConfigCallback sink, String gameId,
                                  int kind) {
        this.fragment = fragment;
        this.url = url;
        this.sink = sink;
        this.gameId = gameId;
    }

    @Override
    public void onSuccess(String json) {
        GameApi detail = null;
        try {
            GameDetailResponse response = fragment.gson.fromJson(json, GameDetailResponse.class);
            if (response != null && response.isSuccess()) {
                detail = response.getData();
            }
        } catch (Exception e) {
            Log.e("IndexSelectedFragment", "游戏详情解析失败 " + gameId + ": " + e.getMessage());
        }
        GameApi result = detail;
        fragment.postToMain(() -> sink.onResult(result));
    }

    @Override
    public void onFailure() {
        Log.w("IndexSelectedFragment", "游戏详情加载失败: " + url);
        fragment.postToMain(() -> sink.onResult(null));
    }
}
