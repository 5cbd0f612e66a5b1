/*
 * Screen for the signed-in user's favourite games. onCreate builds the list and its adapter, then
 * loadFavorites sends a GET with the stored user id and bearer token. A loading dialog is shown
 * while the request is in flight. The reply is passed on through DispatchWrapper rather than
 * handled in this class.
 */
package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.Tool.HttpClientProvider;
import com.tencent.mmkv.MMKV;

import app.support.DispatchWrapper;
import dialog.LoadingDialog;
import favorites.FavoriteGameAdapter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import util.ToastHelper;

/**
 * The signed-in user's favourite games. The list comes from GET /user-favorites (DispatchWrapper
 * kind 27 hands it to TaskRunnable 27), then each row is completed from its game's detail.
 */
public class MyFavoritesActivity extends AppCompatActivity {
    public static final String FAVORITES_URL = "https://api.gamehub.example/api/v1/user-favorites?user_id=";
    public FavoriteGameAdapter adapter;
    public OkHttpClient httpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favorites);
        httpClient = HttpClientProvider.getClient();
        // The adapter receives the empty-state view so it can toggle it against the rows.
        adapter = new FavoriteGameAdapter(findViewById(R.id.favorites_empty));
        RecyclerView list = findViewById(R.id.favorites_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.favorites_back).setOnClickListener(v -> finish());
        loadFavorites();
    }

    /**
     * Reads user_id and token from the default MMKV store. Without a user id the screen closes at
     * once with a prompt to log in, and no request is sent.
     */
    public final void loadFavorites() {
        MMKV storage = MMKV.defaultMMKV();
        String userId = storage.decodeString("user_id", "");
        if (userId.isEmpty()) {
            ToastHelper.show(2000L, "请先登录");
            finish();
            return;
        }
        LoadingDialog.show("加载中...");
        Request request = new Request.Builder().url(FAVORITES_URL + userId).get()
                .addHeader("Authorization", "Bearer " + storage.decodeString("token", "")).build();
        // The callback is wrapped with this activity and kind 27, so the reply is processed
        // outside this class.
        httpClient.newCall(request).enqueue(new DispatchWrapper(this, 27));
    }
}
