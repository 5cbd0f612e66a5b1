/*
 * Reacts to the developer-mode switches, with one listener class serving four switches chosen by
 * the action code given at construction. Each change is first stored through saveSetting under its
 * key. The overlay switch (code 0) also starts or stops DebugOverlayService. The three detail
 * switches then call refreshDebugOverlay.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.service.DebugOverlayService;

public final class DeveloperSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Selects the switch: 0 is the overlay, 1 is debug info, 2 is the network log, and any other
     * value is performance.
     */
    public final int action;

    public final DeveloperModeSettingsActivity activity;

    public DeveloperSettingsCheckListener(DeveloperModeSettingsActivity developerModeSettingsActivity, int i) {
        this.action = i;
        this.activity = developerModeSettingsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        DeveloperModeSettingsActivity developerModeSettingsActivity = this.activity;
        switch (this.action) {
            case 0:
                // Saved before the permission check, so the stored flag is true even when the user
                // is sent to the permission screen instead of the service being started.
                developerModeSettingsActivity.saveSetting("debug_overlay", z);
                if (!z) {
                    developerModeSettingsActivity.stopService(new Intent(developerModeSettingsActivity, DebugOverlayService.class));
                    Toast.makeText(developerModeSettingsActivity, "调试悬浮窗已关闭", 0).show();
                } else if (Settings.canDrawOverlays(developerModeSettingsActivity)) {
                    if (Settings.canDrawOverlays(developerModeSettingsActivity)) {
                        Intent intent = new Intent(developerModeSettingsActivity, DebugOverlayService.class);
                        // The three detail flags are read back from prefs and passed as extras, so
                        // the service starts with the current state of the other switches. Each
                        // flag defaults to false if it was never saved.
                        intent.putExtra("debug_info", developerModeSettingsActivity.prefs.getBoolean("debug_info", false));
                        intent.putExtra("network_log", developerModeSettingsActivity.prefs.getBoolean("network_log", false));
                        intent.putExtra("performance", developerModeSettingsActivity.prefs.getBoolean("performance", false));
                        developerModeSettingsActivity.startForegroundService(intent);
                        Toast.makeText(developerModeSettingsActivity, "调试悬浮窗已开启", 0).show();
                    }
                } else {
                    Toast.makeText(developerModeSettingsActivity, "需要悬浮窗权限才能显示调试信息", 1).show();
                    // Without overlay permission the user is sent to the system screen that grants
                    // it. Nothing here turns the switch back off or retries the start when the
                    // user returns.
                    developerModeSettingsActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION"));
                }
                break;
            case 1:
                developerModeSettingsActivity.saveSetting("debug_info", z);
                developerModeSettingsActivity.refreshDebugOverlay();
                break;
            case 2:
                developerModeSettingsActivity.saveSetting("network_log", z);
                developerModeSettingsActivity.refreshDebugOverlay();
                break;
            default:
                developerModeSettingsActivity.saveSetting("performance", z);
                developerModeSettingsActivity.refreshDebugOverlay();
                break;
        }
    }
}
