/*
 * Runs a foreground service that draws a small text window over other apps, showing device,
 * traffic and memory lines. Each start command reads three boolean extras into the public flags,
 * builds the window on the first start and redraws it at once. From then on the updater runnable
 * rebuilds the text about once a second on the main looper. buildText also keeps the last byte
 * counts, so the traffic line can show a change per second. onDestroy stops the updater and takes
 * the window down.
 */
package com.talsarix.niubi.myapplication.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

/**
 * Foreground service that keeps a small text overlay above other apps. Its extras debug_info,
 * network_log and performance choose the lines shown; the lines are renewed every second.
 */
public class DebugOverlayService extends Service {
    private static final String CHANNEL_ID = "debug_overlay";
    private static final int NOTIFICATION_ID = 1001;

    /**
     * Bound to the main looper, so the updater changes the TextView on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WindowManager windowManager;
    /** The overlay; null while it is not on the screen. */
    public TextView overlayView;
    public boolean showDebugInfo;
    public boolean showNetworkLog;
    public boolean showPerformance;
    /**
     * -1 means no reading has been taken yet, so the first traffic line shows a rate of 0 instead
     * of the whole running total.
     */
    private long lastRxBytes = -1;
    private long lastTxBytes = -1;

    /**
     * Reschedules itself only while the overlay exists. Once onDestroy clears overlayView and
     * removes the callback, the loop stops.
     */
    private final Runnable updater = new Runnable() {
        @Override
        public void run() {
            if (overlayView != null) {
                overlayView.setText(buildText());
                handler.postDelayed(this, 1000L);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Creating a channel with an id and values that already exist does nothing, so this step
        // can run on every start.
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "调试悬浮窗", NotificationManager.IMPORTANCE_LOW));
        // Moves the service to the foreground before any overlay work, on every start.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_info_details)
                .setContentTitle("调试悬浮窗运行中")
                .setOngoing(true)
                .build());
        // With a null intent the flags keep their earlier values.
        if (intent != null) {
            showDebugInfo = intent.getBooleanExtra("debug_info", false);
            showNetworkLog = intent.getBooleanExtra("network_log", false);
            showPerformance = intent.getBooleanExtra("performance", false);
        }
        // Only the first start builds the window. Later starts only change the flags and redraw.
        if (overlayView == null) {
            showOverlay();
        }
        // Redraws at once, so a new choice shows without waiting for the next tick.
        overlayView.setText(buildText());
        return START_NOT_STICKY;
    }

    private void showOverlay() {
        windowManager = getSystemService(WindowManager.class);
        overlayView = new TextView(this);
        overlayView.setTextColor(Color.WHITE);
        overlayView.setTextSize(11f);
        overlayView.setBackgroundColor(0xAA000000);
        overlayView.setPadding(12, 8, 12, 8);
        // Sized to the text. As an application overlay that is neither focusable nor touchable, it
        // lets keys and touches pass to whatever lies beneath it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(overlayView, params);
        // The first tick comes one second after showing, because onStartCommand fills the text
        // right after this method returns.
        handler.postDelayed(updater, 1000L);
    }

    /** The overlay's lines for the current choice. */
    public String buildText() {
        // The heading line is always present. Each flag that is on adds its lines after a newline.
        StringBuilder sb = new StringBuilder("调试悬浮窗");
        if (showDebugInfo) {
            String version = "?";
            try {
                // Any failure while reading the package leaves the version as "?".
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                version = info.versionName + " (" + info.getLongVersionCode() + ")";
            } catch (Exception e) {
                // Version unknown.
            }
            sb.append("\n设备: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
                    .append("\n系统: Android ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(')')
                    .append("\n应用版本: ").append(version);
        }
        if (showNetworkLog) {
            int uid = Process.myUid();
            long rx = TrafficStats.getUidRxBytes(uid);
            long tx = TrafficStats.getUidTxBytes(uid);
            // Per-second rates from the previous reading; the first reading has none.
            long rxRate = lastRxBytes < 0 ? 0 : Math.max(0, rx - lastRxBytes);
            long txRate = lastTxBytes < 0 ? 0 : Math.max(0, tx - lastTxBytes);
            lastRxBytes = rx;
            lastTxBytes = tx;
            sb.append("\n下行: ").append(Formatter.formatFileSize(this, rxRate)).append("/s")
                    .append("  上行: ").append(Formatter.formatFileSize(this, txRate)).append("/s")
                    .append("\n累计收发: ").append(Formatter.formatFileSize(this, Math.max(0, rx)))
                    .append(" / ").append(Formatter.formatFileSize(this, Math.max(0, tx)));
        }
        if (showPerformance) {
            Runtime runtime = Runtime.getRuntime();
            // Heap in use is the allocated heap minus its free part. It is shown against the most
            // the runtime may grow the heap to.
            long used = runtime.totalMemory() - runtime.freeMemory();
            sb.append("\n内存: ").append(Formatter.formatFileSize(this, used))
                    .append(" / ").append(Formatter.formatFileSize(this, runtime.maxMemory()))
                    .append("\nNative: ").append(Formatter.formatFileSize(this, Debug.getNativeHeapAllocatedSize()))
                    .append("\n线程: ").append(Thread.activeCount());
        }
        return sb.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updater is removed first. If onStartCommand never ran, overlayView is null, so the
        // null windowManager is never touched.
        handler.removeCallbacks(updater);
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            overlayView = null;
        }
    }
}
