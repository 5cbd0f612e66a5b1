package com.talsarix.niubi.myapplication.Download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.download.DownloadAdapter;
import app.download.DownloadViewHolder;
import app.download.NotificationHelper;
import app.download.NotificationTarget;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.bumptech.glide.Glide;
import com.talsarix.niubi.myapplication.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Follows every Aria download task: writes its progress into the task's extend field JSON (the
 * keys DownloadViewHolder reads), redraws the row that shows the task and keeps a progress
 * notification per task. Aria calls the listener methods on the main thread.
 */
public class DService extends Service implements DownloadTaskListener {
    /** Rows on screen by task key, registered by DownloadViewHolder.update. */
    public static final Map<String, WeakReference<DownloadViewHolder>> holderRefs = new ConcurrentHashMap<>();
    public static final String CHANNEL_ID = "downloads";

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        NotificationHelper.notificationManager = manager;
        // The rows show the speed as text ("ConvertSpeed"), which Aria makes only when asked.
        Aria.get(this).getDownloadConfig().setConvertSpeed(true);
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Puts the task's progress into its extend field and redraws its row and notification. */
    public void onProgress(DownloadTask task) {
        DownloadEntity entity = task.getDownloadEntity();
        boolean running = entity.getState() == DownloadEntity.STATE_RUNNING;
        JSONObject json = extendField(entity);
        try {
            json.put("Percent", entity.getState() == DownloadEntity.STATE_COMPLETE ? 100 : task.getPercent());
            json.put("ConvertFileSize", task.getConvertFileSize());
            json.put("ConvertCurrentProgress", task.getConvertCurrentProgress());
            json.put("ConvertSpeed", running ? task.getConvertSpeed() : "");
            json.put("ConvertTimeLeft", running ? task.getConvertTimeLeft() : "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        entity.setStr(json.toString());
        if (!running) {
            // Aria saved the task before telling; save again so the list reads this JSON later.
            entity.update();
        }
        refreshRow(entity);
        showNotification(entity, json, running || entity.getState() == DownloadEntity.STATE_COMPLETE);
    }

    /** The task's extend field as JSON; an empty object when it holds none. */
    public static JSONObject extendField(DownloadEntity entity) {
        try {
            return new JSONObject(entity.getStr());
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** Redraws the row showing this task, if one is on screen, with this entity. */
    public static void refreshRow(DownloadEntity entity) {
        String key = entity.getKey();
        WeakReference<DownloadViewHolder> ref = holderRefs.get(key);
        DownloadViewHolder holder = ref == null ? null : ref.get();
        if (holder == null || !key.equals(holder.key) || !(holder.getBindingAdapter() instanceof DownloadAdapter)) {
            return;
        }
        ((DownloadAdapter) holder.getBindingAdapter()).entityMap.put(key, entity);
        holder.update(key);
    }

    /** Posts the task's progress notification, or removes it when shown is false. */
    private void showNotification(DownloadEntity entity, JSONObject json, boolean shown) {
        int id = (int) entity.getId();
        if (!shown) {
            NotificationHelper.builders.remove(id);
            NotificationHelper.notificationManager.cancel(id);
            return;
        }
        NotificationCompat.Builder builder = NotificationHelper.builders.get(id);
        if (builder == null) {
            Intent open = new Intent(this, DownloadManagerActivity.class);
            builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_download)
                    .setContentTitle(entity.getFileName().replace(".7z", ""))
                    .setOnlyAlertOnce(true)
                    .setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
            NotificationHelper.builders.put(id, builder);
            String icon = json.optString("img", "");
            if (!icon.isEmpty()) {
                Glide.with(getApplicationContext()).asBitmap().load(icon).into(new NotificationTarget(builder, id));
            }
        }
        NotificationHelper.updateProgress(id, json.optInt("Percent"));
    }

    // Every change of a task's state is shown the same way; a cancelled task loses its row and notification.
    @Override public void onWait(DownloadTask task) { onProgress(task); }
    @Override public void onPre(DownloadTask task) { onProgress(task); }
    @Override public void onTaskPre(DownloadTask task) { onProgress(task); }
    @Override public void onTaskResume(DownloadTask task) { onProgress(task); }
    @Override public void onTaskStart(DownloadTask task) { onProgress(task); }
    @Override public void onTaskStop(DownloadTask task) { onProgress(task); }
    @Override public void onTaskFail(DownloadTask task, Exception e) { onProgress(task); }
    @Override public void onTaskComplete(DownloadTask task) { onProgress(task); }
    @Override public void onTaskRunning(DownloadTask task) { onProgress(task); }
    @Override public void onNoSupportBreakPoint(DownloadTask task) { onProgress(task); }

    @Override
    public void onTaskCancel(DownloadTask task) {
        int id = (int) task.getDownloadEntity().getId();
        NotificationHelper.builders.remove(id);
        NotificationHelper.notificationManager.cancel(id);
        holderRefs.remove(task.getKey());
    }
}
