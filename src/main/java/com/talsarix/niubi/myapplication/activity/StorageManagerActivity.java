package com.talsarix.niubi.myapplication.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talsarix.niubi.myapplication.Tool.TaskExecutor;

import java.io.File;

import app.util.AppUtils;
import databinding.ActivityStorageManagerBinding;

/**
 * Storage manager: shows what the app takes (cache, ad cache, downloads, app data) against the
 * device's space, and clears the first three. Measuring and deleting run on executor
 * (StorageCleanTask); results come back on mainHandler.
 */
public class StorageManagerActivity extends AppCompatActivity {
    public ActivityStorageManagerBinding binding;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final TaskExecutor executor = TaskExecutor.getInstance();
    /** The sizes last shown: cache, downloads, ad cache and app data, in bytes. */
    public long cacheSize;
    public long dataSize;
    public long apkSize;
    public long otherSize;

    /** Deletes a file or a folder with everything in it; null or missing does nothing. */
    public static void deleteRecursively(File file) {
        if (file != null) {
            AppUtils.deleteFile(file);
        }
    }

    /** Bytes in a file or under a folder; null or missing is 0. */
    public static long computeSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += computeSize(child);
        }
        return size;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStorageManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.titleText.setText("存储管理");
        binding.backButton.setOnClickListener(v -> finish());
        binding.btnClearCache.setOnClickListener(v -> new StorageCleanTask(this, 6).run());
        binding.btnClearAdCache.setOnClickListener(v -> new StorageCleanTask(this, 7).run());
        binding.btnClearDownloads.setOnClickListener(v -> new StorageCleanTask(this, 8).run());
        executor.execute(new StorageCleanTask(this, 5));
    }

    /** Counts a size label from one byte count to another over a second. */
    public void animateNumber(TextView view, long from, long to) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.addUpdateListener(new SizeTextAnimListener(this, from, to, view));
        animator.start();
    }
}
