/*
 * Applies a number chosen from an OptionMenu to Aria's download config, saves it in MMKV and shows
 * it on the settings screen. Mode 0 sets the thread count per task, and any other mode sets the
 * maximum number of concurrent tasks.
 */
package com.talsarix.niubi.myapplication.activity;

import android.widget.TextView;

import com.arialyy.aria.core.Aria;

import dialoglistener.OnOptionSelectListener;

/**
 * Reports selected value to DownloadSettingsActivity.
 */
public final class DownloadNumberCallback implements OnOptionSelectListener {

    public final int mode;
    public final DownloadSettingsActivity activity;

    public DownloadNumberCallback(DownloadSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSelect(int position, CharSequence value, Object dialog) {
        switch (mode) {
            case 0:
                // The menus that use this callback offer only numeric items, so parseInt gets a
                // digit string such as "8".
                int threads = Integer.parseInt(value.toString());
                Aria.get(activity).getDownloadConfig().setThreadNum(threads);
                activity.mmkv.encode("aria_thread_num_v2", threads);
                ((TextView) activity.binding.threadNumText).setText(String.valueOf(threads));
                return;
            default:
                int max = Integer.parseInt(value.toString());
                Aria.get(activity).getDownloadConfig().setMaxTaskNum(max);
                activity.mmkv.encode("aria_max_tasks_v2", max);
                ((TextView) activity.binding.maxTasksText).setText(String.valueOf(max));
                return;
        }
    }
}
