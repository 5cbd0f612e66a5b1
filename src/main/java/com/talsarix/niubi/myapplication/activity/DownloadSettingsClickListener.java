/*
 * Handles clicks on each DownloadSettingsActivity row, choosing the action by mode: 0 closes the
 * screen, 1 turns the feature switch back off and warns, 2 and 3 open numeric option menus, and
 * any other mode opens the speed-limit prompt. The menus pass the chosen value to
 * DownloadNumberCallback, and the prompt passes its input to SpeedLimitOrCommentCallback mode 0.
 */
package com.talsarix.niubi.myapplication.activity;

import android.view.View;

import com.google.android.material.materialswitch.MaterialSwitch;

import dialog.InputPromptDialog;
import dialog.OptionMenu;
import dialog.PromptDialog;
import dialog.ToastMessage;

/**
 * Handles click events for settings rows in DownloadSettingsActivity.
 */
public final class DownloadSettingsClickListener implements View.OnClickListener {

    public final int mode;
    public final DownloadSettingsActivity activity;

    public DownloadSettingsClickListener(DownloadSettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                ((MaterialSwitch) activity.binding.featureSwitch).setChecked(false);
                ToastMessage.show("功能开发中，敬请期待").asWarning();
                break;
            case 2: {
                // The maximum task count uses DownloadNumberCallback mode 1, and the thread row
                // below uses mode 0.
                OptionMenu menu = OptionMenu.show("1", "2", "3", "4", "5");
                menu.title = "选择最大同时下载任务数";
                menu.refresh();
                // The listener is attached after show and refresh; the selection arrives later
                // through it.
                menu.itemSelectListener = new DownloadNumberCallback(activity, 1);
                break;
            }
            case 3: {
                OptionMenu menu = OptionMenu.show("1", "2", "3", "4", "5", "8", "16");
                menu.title = "选择单任务线程数";
                menu.refresh();
                menu.itemSelectListener = new DownloadNumberCallback(activity, 0);
                break;
            }
            default: {
                InputPromptDialog dialog = PromptDialog.show("全局下载限速",
                        "请输入限速大小(KB/s)，0表示不限速",
                        "确定");
                // The input is prefilled with the stored limit, or "0" when none has been saved.
                dialog.inputText = "" + activity.mmkv.decodeInt("aria_speed_limit", 0);
                dialog.refresh();
                // Confirmation is handled by SpeedLimitOrCommentCallback mode 0, which parses,
                // applies and stores the new limit.
                dialog.inputConfirmListener = new SpeedLimitOrCommentCallback(activity, 0);
                break;
            }
        }
    }
}
