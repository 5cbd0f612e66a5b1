package com.talsarix.niubi.myapplication.Tool;

/** The response cache under the name the ranking tab reads it by: the one GameCacheManager keeps. */
public final class ResponseCache {
    private ResponseCache() {
    }

    public static GameCacheManager getInstance() {
        return GameCacheManager.getInstance();
    }
}
