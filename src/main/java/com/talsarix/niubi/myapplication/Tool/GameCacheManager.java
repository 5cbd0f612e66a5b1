package com.talsarix.niubi.myapplication.Tool;

import com.tencent.mmkv.MMKV;

/**
 * The JSON of API responses kept by request URL, so that screens can start from it before or
 * without the network. Entries live in MMKV and so outlast the process.
 */
public final class GameCacheManager {
    private static final String PREFIX = "api_cache:";
    private static GameCacheManager instance;
    private int hits;
    private int misses;

    private GameCacheManager() {
    }

    public static synchronized GameCacheManager getInstance() {
        if (instance == null) {
            instance = new GameCacheManager();
        }
        return instance;
    }

    /** The JSON stored for this URL, or null. */
    public synchronized String getCache(String url) {
        String json = MMKV.defaultMMKV().decodeString(PREFIX + url, null);
        if (json != null) {
            hits++;
        } else {
            misses++;
        }
        return json;
    }

    public String getCachedJson(String url) {
        return getCache(url);
    }

    public String get(String url) {
        return getCache(url);
    }

    public void putCache(String url, String json) {
        MMKV.defaultMMKV().encode(PREFIX + url, json);
    }

    /** Percent of reads that found an entry; 0 before any read. */
    public synchronized int getHitRate() {
        int reads = hits + misses;
        return reads == 0 ? 0 : hits * 100 / reads;
    }
}
