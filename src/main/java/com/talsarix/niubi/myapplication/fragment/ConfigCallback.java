package com.talsarix.niubi.myapplication.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.talsarix.niubi.myapplication.GameModel.GameApi;
import com.talsarix.niubi.myapplication.HomeModel.NavigaResponse;
import com.talsarix.niubi.myapplication.HomeModel.RankingConfigResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import compat.DeferredActionTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Kind 0: the ranking tab's config request (target RankingFragment); the active rankings become
 * its tabs. Kind 1: receives one game's details for a GameDetailPrefetcher (target) on the main
 * thread, frees its request slot and, once every game of the page is done, ends the page.
 */
public final class ConfigCallback implements Callback {
    public final Object target;
    public final int kind;

    public ConfigCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Shows how far the extraction of a downloaded archive has come (percent) in the wait dialog,
     * which the extract task closes when it ends. Called from the extracting thread.
     */
    public static void updateProgress(int progress) {
        new Handler(Looper.getMainLooper()).post(() -> WaitDialog.show("解压中 " + progress + "%", progress / 100f));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("IndexThreeFragment", "排行榜配置加载失败: " + e.getMessage());
        showConfigs(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        ArrayList<RankingConfigResponse> configs = null;
        try (ResponseBody body = response.body()) {
            if (response.isSuccessful() && body != null) {
                RankingFragment fragment = (RankingFragment) target;
                NavigaResponse<List<RankingConfigResponse>> result = fragment.gson.fromJson(body.string(),
                        new TypeToken<NavigaResponse<List<RankingConfigResponse>>>() { }.getType());
                if (result != null && result.isSuccess() && result.getData() != null) {
                    configs = new ArrayList<>();
                    for (RankingConfigResponse config : result.getData()) {
                        if (config.isIs_active()) {
                            configs.add(config);
                        }
                    }
                    configs.sort(new androidx.compose.ui.node.a_2(7));
                }
            } else {
                Log.e("IndexThreeFragment", "排行榜配置响应码: " + response.code());
            }
        } catch (Exception e) {
            Log.e("IndexThreeFragment", "排行榜配置解析失败: " + e.getMessage());
        }
        showConfigs(configs);
    }

    /** Builds the tabs from the configs, or tells that there are none to show (null). */
    private void showConfigs(ArrayList<RankingConfigResponse> configs) {
        RankingFragment fragment = (RankingFragment) target;
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (fragment.binding == null) {
                return;
            }
            if (configs == null) {
                Toast.makeText(activity, "排行榜加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.rankingConfigs.clear();
            fragment.rankingConfigs.addAll(configs);
            new DeferredActionTask(this, 23).run();
        });
    }

    /** One game's details, or null when they could not be had; called on the main thread. */
    public void onResult(GameApi detail) {
        GameDetailPrefetcher prefetcher = (GameDetailPrefetcher) target;
        IndexSelectedFragment fragment = prefetcher.fragment;
        if (detail != null && detail.getId() != null) {
            fragment.gameDetailCache.put(detail.getId(), detail);
        }
        prefetcher.activeRequests.decrementAndGet();
        prefetcher.processedCount.incrementAndGet();
        fragment.postToMain(new DeferredActionTask(this, 25));
        fragment.postToMain(() -> {
            // The freed slot starts the next load. What is left may be cache hits only, which
            // finish the page at once; finishedCount makes its completion be posted once.
            prefetcher.run();
            int processed = prefetcher.processedCount.get();
            if (processed == prefetcher.totalCount && prefetcher.activeRequests.get() == 0
                    && prefetcher.finishedCount.getAndIncrement() == 0) {
                fragment.postToMain(new PrefetchCompletionTask(fragment, processed, prefetcher.totalCount));
            }
        });
    }
}
