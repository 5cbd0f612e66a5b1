/*
 * OkHttp callback for the ranking list request, running on OkHttp's thread. Each failure, whether
 * a transport error, a non-success status, an unusable body or a parse error, posts a
 * FragmentErrorRunnable with codes 0 to 3 to the UI thread, and a parsed list goes to the UI
 * thread as a MainThreadTask with code 10.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.ThreeModel.RankingGamesResponse;
import com.talsarix.niubi.myapplication.activity.MainThreadTask;

import logging.LogHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RankingGamesCallback implements Callback {
    public final RankingFragment fragment;


    public RankingGamesCallback(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Log.e("IndexThreeFragment", "排行榜游戏加载失败: " + e.getMessage());
        // Each post checks getActivity because the fragment may be detached when the reply
        // arrives; then nothing is posted.
        if (this.fragment.getActivity() != null) {
            this.fragment.getActivity().runOnUiThread(new FragmentErrorRunnable(this, 0));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        RankingFragment fragment = this.fragment;
        if (!response.isSuccessful()) {
            Log.e("IndexThreeFragment", "请求失败，状态码: " + response.code());
            // Closed before returning so the connection is released; on the success path, reading
            // the body with string() closes it.
            response.close();
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new FragmentErrorRunnable(this, 1));
            }
            return;
        }
        // An IOException while reading the body is outside the try and goes back to OkHttp.
        String jsonData = response.body().string();
        LogHelper.logWithPrefix("排行榜游戏响应: ", jsonData, "IndexThreeFragment");
        try {
            RankingGamesResponse rankingResponse = fragment.gson.fromJson(jsonData, RankingGamesResponse.class);
            // A null result, success false, or null data all map to code 2.
            if (rankingResponse == null || !rankingResponse.isSuccess() || rankingResponse.getData() == null) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new FragmentErrorRunnable(this, 2));
                }
                return;
            }
            List<RankingGamesResponse.RankingGame> games = rankingResponse.getData();
            Log.d("IndexThreeFragment", "获取到 " + games.size() + " 个游戏");
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new MainThreadTask(this, games, 10));
            }
        } catch (Exception e) {
            Log.e("IndexThreeFragment", "解析排行榜游戏失败: " + e.getMessage());
            e.printStackTrace();
            if (fragment.getActivity() != null) {
                fragment.getActivity().runOnUiThread(new FragmentErrorRunnable(this, 3));
            }
        }
    }
}
