package com.talsarix.niubi.myapplication.Download;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.download.DownloadAdapter;
import app.transport.cct.CctTransportBackend;

import com.talsarix.niubi.myapplication.activity.DownloadSettingsActivity;

import databinding.ActivityDownloadManagerBinding;
import dialog.PopupMenuHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The download list: one row per Aria task, kept live by DService. The "更多" menu acts on all
 * tasks (CctTransportBackend's default onSelect); "设置" opens the download settings.
 */
public class DownloadManagerActivity extends AppCompatActivity {
    /** Labels of the screen menu, as CctTransportBackend.onSelect tells them apart. */
    public static final String[] MENU = {"\u5168\u90e8\u5f00\u59cb", "\u5168\u90e8\u6682\u505c", "\u5168\u90e8\u5220\u9664",
            "\u7533\u8bf7\u6743\u9650", "\u5237\u65b0\u5217\u8868"};

    public ActivityDownloadManagerBinding binding;
    public DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        adapter = new DownloadAdapter();
        adapter.activity = this;
        adapter.keys = new ArrayList<>();
        adapter.entityMap = new LinkedHashMap<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(v -> finish());
        binding.settingsButton.setOnClickListener(v -> startActivity(new Intent(this, DownloadSettingsActivity.class)));
        binding.menuButton.setOnClickListener(v -> {
            PopupMenuHelper menu = PopupMenuHelper.build();
            menu.anchorView = new WeakReference<>(v);
            menu.setMenuItems(MENU);
            menu.listener = new CctTransportBackend(this, 20);
            menu.show();
        });
        startService(new Intent(this, DService.class));
    }

    /** Tasks may have been added or changed elsewhere (the game page), so the list reloads. */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.loadTasks();
        adapter.notifyDataSetChanged();
    }
}
