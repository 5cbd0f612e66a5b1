package com.talsarix.niubi.myapplication.Tool;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/** What the game page's favourite requests use: the HTTP client, the stored login and Gson. */
public final class ApiClient {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final OkHttpClient client;
    /** Holds the logged-in user's user_id. */
    public final MMKV storage;
    public final Gson gson = new Gson();

    public ApiClient(OkHttpClient client) {
        this.client = client;
        this.storage = MMKV.defaultMMKV();
    }
}
