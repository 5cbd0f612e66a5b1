package com.talsarix.niubi.myapplication.Tool;

import com.talsarix.niubi.myapplication.activity.DownloadResponseCallback;

/** Result of removing the game page's game from the favourites; see FavoriteAddCallback. */
public final class FavoriteRemoveCallback extends FavoriteAddCallback {
    public FavoriteRemoveCallback(ApiClient apiClient, DownloadResponseCallback callback) {
        super(apiClient, callback, "取消收藏", "已取消收藏");
    }
}
