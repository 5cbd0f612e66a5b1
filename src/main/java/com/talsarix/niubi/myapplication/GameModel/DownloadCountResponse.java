/*
 * Holds the download-count reply: a status code, a message and, nested in data, the game's current
 * download total, all with getters only.
 */
package com.talsarix.niubi.myapplication.GameModel;

/**
 * 下载计数API响应
 */
public class DownloadCountResponse {
    private int code;
    private String message;
    private CountData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public CountData getData() {
        return data;
    }

    /**
     * 当前下载量
     */
    public static class CountData {
        /**
         * An int that stays 0 when the reply omits it, so 0 alone cannot tell a missing count from
         * none.
         */
        private int downloads;

        public int getDownloads() {
            return downloads;
        }
    }
}
