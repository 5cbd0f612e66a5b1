package com.talsarix.niubi.myapplication.ThreeModel;

import java.util.List;

/**
 * 排行榜游戏列表API响应
 */
public class RankingGamesResponse {
    private int code;
    private String message;
    private List<RankingGame> data;

    public List<RankingGame> getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; data can still be null or empty.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * 排行榜中的游戏；详情按id另行加载
     */
    public static class RankingGame {
        private String id;

        public String getId() {
            return id;
        }
    }
}
