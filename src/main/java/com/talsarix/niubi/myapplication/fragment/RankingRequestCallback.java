/*
 * Holds the parameters of one ranking page request and turns its outcome into a task passed to
 * fragment.postToMain. A parsed, successful response with data goes to RankingPageApplier together
 * with its returned size. Every other outcome posts a RankingRetryTask, whose third argument marks
 * the case: 0 for a failed request, 1 for an unsuccessful response or missing data, and 2 for a
 * parse exception.
 */
package com.talsarix.niubi.myapplication.fragment;

import android.util.Log;

import com.talsarix.niubi.myapplication.HomeModel.RankingDataItem;
import com.talsarix.niubi.myapplication.HomeModel.RankingDataResponse;

import java.util.List;

public final class RankingRequestCallback implements ResponseCallback {
        public final IndexSelectedFragment fragment;
        public final int rankingId;
        public final int page;
        public final int requestedCount;
        public final boolean refresh;

        public RankingRequestCallback(IndexSelectedFragment fragment,
                                       int rankingId, int page,
                                       int requestedCount, boolean refresh) {
            this.fragment = fragment;
            this.rankingId = rankingId;
            this.page = page;
            this.requestedCount = requestedCount;
            this.refresh = refresh;
        }

        @Override
        public final void onFailure() {
            Log.e("IndexSelectedFragment", "排行榜数据加载失败 [ID:" + this.rankingId + "]: 请求失败，已重试2次");
            RankingRetryTask retry = new RankingRetryTask(this, this.refresh, 0);
            fragment.postToMain(retry);
        }

        @Override
        public final void onSuccess(String json) {
            boolean refresh = this.refresh;
            IndexSelectedFragment fragment = this.fragment;
            try {
                RankingDataResponse response = fragment.gson.fromJson(json, RankingDataResponse.class);
                // An empty data list still counts as success. RankingPageApplier then reads its
                // size of 0 as the end of a later page.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    List<RankingDataItem> data = response.getData();
                    int size = data.size();
                    Log.d("IndexSelectedFragment", "==== 排行榜ID:" + this.rankingId + " 第" + this.page + "页加载结果 ====");
                    Log.d("IndexSelectedFragment", "  - 请求数量: " + this.requestedCount);
                    Log.d("IndexSelectedFragment", "  - 实际返回: " + size);
                    Log.d("IndexSelectedFragment", "  - 当前索引: " + fragment.currentIndex + "/" + fragment.rankingConfigs.size());
                    int page = this.page;
                    int rankingId = this.rankingId;
                    int requestedCount = this.requestedCount;
                    // The returned size is passed separately from requestedCount so the two can be
                    // compared, for example 15 returned for 20 requested.
                    fragment.postToMain(new RankingPageApplier(this, refresh, page, data, rankingId, size, requestedCount));
                } else {
                    Log.e("IndexSelectedFragment", "排行榜数据API响应异常: " + (response != null ? response.getMessage() : "null"));
                    fragment.postToMain(new RankingRetryTask(this, refresh, 1));
                }
            } catch (Exception e) {
                Log.e("IndexSelectedFragment", "排行榜数据JSON解析失败: " + e.getMessage(), e);
                fragment.postToMain(new RankingRetryTask(this, refresh, 2));
            }
        }
}
