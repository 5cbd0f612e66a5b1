package com.talsarix.niubi.myapplication.GameModel;

import java.util.List;

/**
 * 游戏列表API响应
 */
public class GameResponse {
    private int code;
    private String message;
    private GamesData data;

    public GamesData getData() {
        return data;
    }

    /**
     * Only code 0 counts as success; data and its items can still be null.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * 一页游戏
     */
    public static class GamesData {
        private List<GameApi> items;

        public List<GameApi> getItems() {
            return items;
        }
    }
}
