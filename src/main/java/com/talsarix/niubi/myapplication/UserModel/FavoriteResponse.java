/*
 * Gson shape shared by the favourite replies: code and message, plus a status object that Gson
 * leaves null when the reply has no data.
 */
package com.talsarix.niubi.myapplication.UserModel;

/**
 * 收藏接口响应：添加、取消收藏只读 code 和 message；收藏状态查询的 data 为 {is_favorited, favorite_id}
 */
public class FavoriteResponse {
    private int code;
    private String message;
    private FavoriteStatus data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FavoriteStatus getData() {
        return data;
    }

    /**
     * 收藏状态
     */
    public static class FavoriteStatus {
        /**
         * Filled by Gson from the JSON keys of the same names, which is why the getters keep the
         * underscores.
         */
        private boolean is_favorited;
        private String favorite_id;

        public boolean isIs_favorited() {
            return is_favorited;
        }

        public String getFavorite_id() {
            return favorite_id;
        }
    }
}
