/*
 * Wraps a game search reply: a status code, a message and one SearchData object, with isSuccess
 * testing the code.
 */
package com.talsarix.niubi.myapplication.SearchModel;

/**
 * 游戏搜索响应模型
 */
public class GameSearchResponse {
    private int code;
    private String message;
    /**
     * A single SearchData object, not a list, which stays null until it is set.
     */
    private SearchData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SearchData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(SearchData data) {
        this.data = data;
    }

    /**
     * 判断响应是否成功
     * @return 如果code为0则表示成功
     */
    public boolean isSuccess() {
        // A non-zero code means failure even if data is present, so callers should check this
        // first.
        return code == 0;
    }


}
