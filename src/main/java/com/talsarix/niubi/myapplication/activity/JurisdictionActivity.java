package com.talsarix.niubi.myapplication.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talsarix.niubi.myapplication.R;

import app.transport.cct.CctTransportBackend;

/**
 * Permissions screen: one row per permission the app asks for, each showing whether it is
 * granted and opening its request when tapped (PermissionClickListener).
 */
public class JurisdictionActivity extends AppCompatActivity {
    /** Asks for the legacy read and write permissions (below API 30). */
    public final ActivityResultLauncher<String[]> storagePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new CctTransportBackend(this, 21));
    /** Opens the all-files access settings page; the grant is read again on return. */
    public final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CctTransportBackend(this, 21));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jurisdiction);
        ((TextView) findViewById(R.id.tools_title)).setText("权限管理");
        findViewById(R.id.tools_back).setOnClickListener(new PermissionClickListener(this, 0));
        findViewById(R.id.perm_usage_row).setOnClickListener(new PermissionClickListener(this, 1));
        findViewById(R.id.perm_storage_row).setOnClickListener(new PermissionClickListener(this, 2));
        findViewById(R.id.perm_all_files_row).setOnClickListener(new PermissionClickListener(this, 3));
        findViewById(R.id.perm_overlay_row).setOnClickListener(new PermissionClickListener(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Usage access and the overlay are granted on system pages opened with startActivity.
        refreshPermissions();
    }

    public boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= 30) {
            return Environment.isExternalStorageManager();
        }
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens this app's all-files access page, or the general list where that page is missing. */
    public void requestAllFilesAccess() {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + getPackageName()));
            settingsLauncher.launch(intent);
        } catch (Exception e) {
            settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION));
        }
    }

    /** Shows each permission's current state in its row. */
    public void refreshPermissions() {
        showState(R.id.perm_usage_status, hasUsageStatsPermission());
        showState(R.id.perm_storage_status, hasStoragePermission());
        showState(R.id.perm_all_files_status, Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager());
        showState(R.id.perm_overlay_status, Settings.canDrawOverlays(this));
    }

    private void showState(int statusId, boolean granted) {
        TextView status = findViewById(statusId);
        status.setText(granted ? "已开启" : "未开启");
        status.setTextColor(ContextCompat.getColor(this, granted ? R.color.green_10B981 : R.color.red_EF4444));
    }
}
