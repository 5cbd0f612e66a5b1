package com.talsarix.niubi.myapplication.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.config.DownloadConfig;
import com.tencent.mmkv.MMKV;

import databinding.ActivityDownloadSettingsBinding;

/**
 * Download settings: tasks at once, threads per task and the speed limit. DownloadNumberCallback
 * and SpeedLimitOrCommentCallback apply a choice to Aria, store it in MMKV and show it here.
 */
public class DownloadSettingsActivity extends AppCompatActivity {
    public MMKV mmkv;
    public ActivityDownloadSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mmkv = MMKV.defaultMMKV();
        binding = ActivityDownloadSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        DownloadConfig config = Aria.get(this).getDownloadConfig();
        binding.maxTasksText.setText(String.valueOf(mmkv.decodeInt("aria_max_tasks_v2", config.getMaxTaskNum())));
        binding.threadNumText.setText(String.valueOf(mmkv.decodeInt("aria_thread_num_v2", config.getThreadNum())));
        updateSpeedLimitText(mmkv.decodeInt("aria_speed_limit", 0));
        binding.backButton.setOnClickListener(new DownloadSettingsClickListener(this, 0));
        binding.featureSwitch.setOnClickListener(new DownloadSettingsClickListener(this, 1));
        binding.maxTasksRow.setOnClickListener(new DownloadSettingsClickListener(this, 2));
        binding.threadNumRow.setOnClickListener(new DownloadSettingsClickListener(this, 3));
        binding.speedLimitRow.setOnClickListener(new DownloadSettingsClickListener(this, 4));
    }

    /** Shows the speed limit in KB/s; 0 means none. */
    public void updateSpeedLimitText(int kb) {
        binding.speedLimitText.setText(kb > 0 ? kb + " KB/s" : "不限速");
    }
}
