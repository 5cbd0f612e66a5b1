package com.talsarix.niubi.myapplication.Download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadViewHolder;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;

import download.DownloadQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    private ServerSocket server;
    private Application app;
    private DownloadManagerActivity activity;
    private ServiceController<DService> service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Aria checks the free space of the folder and the storage permission (申请权限 asks for it).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = Screens.serve(new byte[300_000], 800);
        service = Robolectric.buildService(DService.class).create();
        activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        Screens.clearDownloads();
        service.destroy();
        server.close();
    }

    private String url(String name) {
        return "http://127.0.0.1:" + server.getLocalPort() + "/files/" + name;
    }

    private DownloadViewHolder row(int position) {
        RecyclerView list = activity.binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (DownloadViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private void screenMenu(String label) {
        activity.binding.menuButton.performClick();
        Screens.pick(activity.getWindow().getDecorView(), label);
    }

    @Test
    public void rowFollowsDownloadThroughPauseResumeAndDelete() throws Exception {
        assertTrue(DownloadQueue.enqueue(activity, url("game.7z"), "", "星际探险", "星际探险.7z"));
        screenMenu("刷新列表");
        DownloadViewHolder row = row(0);
        assertEquals("星际探险", row.nameView.getText().toString());

        // Running: speed instead of the state, percent on the action button, current/total size.
        Screens.waitFor(() -> row.statusView.getText().toString().endsWith("/S") && row.progressBar.getProgress() > 0);
        assertTrue(row.actionView.getText().toString().matches("\\d+%"));
        assertTrue(row.sizeView.getText().toString(), row.sizeView.getText().toString().matches(".+/292\\.97KB"));

        ((View) row.actionView.getParent()).performClick();
        Screens.waitFor(() -> "已暂停".equals(row.statusView.getText().toString()));
        assertEquals("继续", row.actionView.getText().toString());

        ((View) row.actionView.getParent()).performClick();
        Screens.waitFor(() -> "完成".equals(row.statusView.getText().toString()));
        assertEquals("打开", row.actionView.getText().toString());
        assertEquals(100, row.backupProgressBar.getProgress());
        File file = new File(DownloadQueue.folder(), "星际探险.7z");
        assertEquals(300_000, file.length());
        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification((int) row.entity.getId());
        assertEquals("已完成", shown.extras.getString(Notification.EXTRA_TEXT));

        row.itemView.performClick();
        Screens.pick(activity.getWindow().getDecorView(), "删除下载");
        Screens.waitFor(() -> !file.exists());
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(null, Aria.download(this).getFirstDownloadEntity(url("game.7z")));
    }

    @Test
    public void screenMenuDeletesAllTasksAndTheFolder() throws Exception {
        DownloadQueue.enqueue(activity, url("a.7z"), "", "A", "A.7z");
        DownloadQueue.enqueue(activity, url("b.7z"), "", "B", "B.7z");
        Screens.waitFor(() -> {
            java.util.List<?> done = Aria.download(this).getAllCompleteTask();
            return done != null && done.size() == 2;
        });
        screenMenu("刷新列表");
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());

        screenMenu("全部删除");
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        Screens.waitFor(() -> {
            java.util.List<?> tasks = Aria.download(this).getTaskList();
            return tasks == null || tasks.isEmpty();
        });
        assertFalse(DownloadQueue.folder().exists());
    }
}
