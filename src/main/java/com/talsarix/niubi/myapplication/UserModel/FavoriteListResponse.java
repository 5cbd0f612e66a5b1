/*
 * Gson target for the favourites list reply, of which only data, the UserFavorite records, is
 * read.
 */
package com.talsarix.niubi.myapplication.UserModel;

import java.util.List;

/**
 * 用户收藏列表API响应
 */
public class FavoriteListResponse {
    private int code;
    private String message;
    private List<UserFavorite> data;

    public List<UserFavorite> getData() {
        return data;
    }
}
