/*
 * Handles the buttons of the developer settings screen, with one listener class for several
 * buttons chosen by the action code. Code 0 closes the screen. Code 1 wipes every saved preference
 * and reloads the switches. Code 2 only shows an in-progress notice. Any other code relaunches
 * HomeActivity and closes this screen.
 */
package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talsarix.niubi.myapplication.HomeActivity;

public final class DeveloperSettingsClickListener implements View.OnClickListener {

    public final int action;

    public final DeveloperModeSettingsActivity activity;

    public DeveloperSettingsClickListener(DeveloperModeSettingsActivity developerModeSettingsActivity, int i) {
        this.action = i;
        this.activity = developerModeSettingsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeveloperModeSettingsActivity developerModeSettingsActivity = this.activity;
        switch (this.action) {
            case 0:
                developerModeSettingsActivity.finish();
                break;
            case 1:
                try {
                    // clear() removes every key in this preferences file, not only the developer
                    // ones. apply() updates memory at once and writes to disk later, so
                    // loadSettings right after it already reads the empty values.
                    developerModeSettingsActivity.prefs.edit().clear().apply();
                    Toast.makeText(developerModeSettingsActivity, "缓存已清除", 0).show();
                    developerModeSettingsActivity.loadSettings();
                } catch (Exception e) {
                    Toast.makeText(developerModeSettingsActivity, "清除缓存失败: " + e.getMessage(), 0).show();
                }
                break;
            case 2:
                Toast.makeText(developerModeSettingsActivity, "日志导出功能开发中...", 0).show();
                break;
            default:
                Intent intent = new Intent(developerModeSettingsActivity, HomeActivity.class);
                // HomeActivity is started with these flags, and this screen is finished afterwards
                // so it does not stay behind the new one.
                intent.addFlags(268468224);
                developerModeSettingsActivity.startActivity(intent);
                developerModeSettingsActivity.finish();
                break;
        }
    }
}
