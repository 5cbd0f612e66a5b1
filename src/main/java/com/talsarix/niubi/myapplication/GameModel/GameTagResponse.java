/*
 * Wraps the tag reply: a status code, a message and the tags as a bare list in data, null when
 * absent.
 */
package com.talsarix.niubi.myapplication.GameModel;

import java.util.List;

/**
 * 游戏标签API响应
 */
public class GameTagResponse {
    private int code;
    private String message;
    private List<GameTag> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<GameTag> getData() {
        return data;
    }
}
