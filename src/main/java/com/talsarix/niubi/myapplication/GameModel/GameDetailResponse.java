/*
 * Wraps the game-detail reply: a status code, a message and the GameDetail as data, which is null
 * when absent.
 */
package com.talsarix.niubi.myapplication.GameModel;

/**
 * 游戏详情API响应（详情页）
 */
public class GameDetailResponse {
    private int code;
    private String message;
    private GameDetail data;

    public int getCode() {
        return code;
    }

    public GameDetail getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
