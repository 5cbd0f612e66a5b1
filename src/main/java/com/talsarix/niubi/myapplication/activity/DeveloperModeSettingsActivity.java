package com.talsarix.niubi.myapplication.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talsarix.niubi.myapplication.R;
import com.talsarix.niubi.myapplication.service.DebugOverlayService;

/**
 * Developer settings: the debug overlay and what it shows (debug info, network log,
 * performance), each a switch saved in prefs, plus clear, export and restart buttons.
 */
public class DeveloperModeSettingsActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    /** The switches in listener order: overlay, debug info, network log, performance. */
    public final CompoundButton[] switches = new CompoundButton[4];
    private static final String[] KEYS = {"debug_overlay", "debug_info", "network_log", "performance"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_mode_settings);
        prefs = getSharedPreferences("developer_settings", MODE_PRIVATE);
        ((TextView) findViewById(R.id.tools_title)).setText("开发者选项");
        switches[0] = findViewById(R.id.sw_debug_overlay);
        switches[1] = findViewById(R.id.sw_debug_info);
        switches[2] = findViewById(R.id.sw_network_log);
        switches[3] = findViewById(R.id.sw_performance);
        // The saved states are shown before the listeners are set, so showing them saves nothing.
        loadSettings();
        for (int i = 0; i < switches.length; i++) {
            switches[i].setOnCheckedChangeListener(new DeveloperSettingsCheckListener(this, i));
        }
        findViewById(R.id.tools_back).setOnClickListener(new DeveloperSettingsClickListener(this, 0));
        findViewById(R.id.btn_clear_settings).setOnClickListener(new DeveloperSettingsClickListener(this, 1));
        findViewById(R.id.btn_export_logs).setOnClickListener(new DeveloperSettingsClickListener(this, 2));
        findViewById(R.id.btn_restart_app).setOnClickListener(new DeveloperSettingsClickListener(this, 3));
    }

    public void saveSetting(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Sets each switch to its saved state (off when unsaved). */
    public void loadSettings() {
        for (int i = 0; i < switches.length; i++) {
            switches[i].setChecked(prefs.getBoolean(KEYS[i], false));
        }
    }

    /** Hands the running overlay the current choice of lines; does nothing while it is off. */
    public void refreshDebugOverlay() {
        if (!prefs.getBoolean("debug_overlay", false) || !Settings.canDrawOverlays(this)) {
            return;
        }
        Intent intent = new Intent(this, DebugOverlayService.class);
        intent.putExtra("debug_info", prefs.getBoolean("debug_info", false));
        intent.putExtra("network_log", prefs.getBoolean("network_log", false));
        intent.putExtra("performance", prefs.getBoolean("performance", false));
        startForegroundService(intent);
    }
}
