/*
 * Holds one carousel entry: the game's id, a title, an image address, its sort order and an active
 * flag. Each @SerializedName binds a camel-case field to its snake-case JSON key, so renaming a
 * field leaves the key it reads unchanged.
 */
package com.talsarix.niubi.myapplication.HomeModel;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播图游戏
 */
public class CarouselGameResponse {
    @SerializedName("game_id")
    private String gameId;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("sort_order")
    private int sortOrder;

    @SerializedName("is_active")
    private boolean isActive;

    public String getGameId() {
        return gameId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Same value as getSortOrder; both names are in use.
     */
    public int getSort_order() {
        return sortOrder;
    }

    public boolean isActive() {
        return isActive;
    }
}
