/*
 * Handles the reply to one search on OkHttp's thread. Each failing outcome posts two main-thread
 * steps: a message task with its own kind, then a showStatus call with the matching text. A
 * successful search posts only showResults.
 */
package com.talsarix.niubi.myapplication.activity;

import com.talsarix.niubi.myapplication.SearchModel.GameItem;
import com.talsarix.niubi.myapplication.SearchModel.GameSearchResponse;

import java.io.IOException;
import java.util.List;

import compat.DeferredActionTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The answer to one search; the outcome is logged and shown on the search screen. */
public final class SearchCallback implements Callback {
    public final SearchActivity activity;
    /**
     * Used only for the nothing-found message.
     */
    public final String keyword;

    public SearchCallback(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new ErrorToastTask(e, 4));
        activity.runOnUiThread(() -> activity.showStatus("搜索失败，请检查网络"));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is closed on every branch. The catch turns a Gson or other runtime error into
        // the generic failure status.
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                // A non-2xx reply or a missing body passes the whole response to
                // DeferredActionTask 18.
                activity.runOnUiThread(new DeferredActionTask(response, 18));
                activity.runOnUiThread(() -> activity.showStatus("搜索失败，请稍后重试"));
                return;
            }
            GameSearchResponse result = activity.gson.fromJson(body.string(), GameSearchResponse.class);
            if (result == null || !result.isSuccess()) {
                // A null parse result is reported as the text "null". A server message that is
                // itself null also shows as "null" after the prefix.
                String message = result == null ? "null" : result.getMessage();
                activity.runOnUiThread(new UiMessageRunnable(message, 4));
                activity.runOnUiThread(() -> activity.showStatus("搜索失败: " + message));
                return;
            }
            // A missing data object and an empty item list both count as nothing found.
            List<GameItem> games = result.getData() == null ? null : result.getData().getItems();
            if (games == null || games.isEmpty()) {
                activity.runOnUiThread(new UiMessageRunnable(keyword, 3));
                activity.runOnUiThread(() -> activity.showStatus("未找到相关游戏"));
                return;
            }
            activity.runOnUiThread(() -> activity.showResults(games));
        } catch (RuntimeException e) {
            // String.valueOf turns a null exception message into "null" rather than passing null
            // on.
            activity.runOnUiThread(new UiMessageRunnable(String.valueOf(e.getMessage()), 4));
            activity.runOnUiThread(() -> activity.showStatus("搜索失败，请稍后重试"));
        }
    }
}
