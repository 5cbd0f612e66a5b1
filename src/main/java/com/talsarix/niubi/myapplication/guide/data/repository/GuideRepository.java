package com.talsarix.niubi.myapplication.guide.data.repository;

import com.google.gson.Gson;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.tencent.mmkv.MMKV;

/** What the guide screens need to talk to the guide API: the client, JSON and the stored login. */
public final class GuideRepository {
    public final okhttp3.OkHttpClient client = HttpClientProvider.getClient();
    public final Gson gson = new Gson();
    public final MMKV storage = MMKV.defaultMMKV();
}
