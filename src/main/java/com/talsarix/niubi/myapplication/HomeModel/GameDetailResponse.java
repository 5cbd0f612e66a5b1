/*
 * Holds the reply for a single game's details: a status code, a message and one GameApi object,
 * with isSuccess checking the code.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import com.talsarix.niubi.myapplication.GameModel.GameApi;

/**
 * 游戏详情API响应
 */
public class GameDetailResponse {
    private int code;
    /**
     * Holds one game object, not a list, and stays null until it is set.
     */
    private GameApi data;
    private String message;
    
    public int getCode() {
        return code;
    }
    
    public void setCode(int code) {
        this.code = code;
    }
    
    public GameApi getData() {
        return data;
    }
    
    public void setData(GameApi data) {
        this.data = data;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    /**
     * Returns true only for code 0, matching the other response wrappers here.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
