/*
 * Wraps a ranking data reply: a status code, a message and the ranked entries as a list of
 * RankingDataItem.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import java.util.List;

/**
 * 榜单数据API响应
 */
public class RankingDataResponse {
    private int code;
    private String message;
    private List<RankingDataItem> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RankingDataItem> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<RankingDataItem> data) {
        this.data = data;
    }

    /**
     * Only code 0 is success; data may still be null or empty even when this returns true.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
