/*
 * Robolectric tests of the download manager screen that drive real downloads through Aria. Before
 * each test, app.downloads() prepares the download setup and the activity is built through
 * setup(). The first test follows one row through running, pause, resume, completion, a new
 * download and deletion, checking its texts, its file and its notification. The second test
 * finishes two downloads, then removes them all and checks that the list, Aria's tasks and the
 * folder are gone.
 */
package com.talsarix.niubi.myapplication.Download;

import static com.talsarix.niubi.myapplication.TestApp.menu;
import static com.talsarix.niubi.myapplication.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;

import app.download.DownloadViewHolder;

import com.arialyy.aria.core.Aria;
import com.talsarix.niubi.myapplication.TestApp;

import download.DownloadQueue;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    @Rule
    public final TestApp app = new TestApp();
    private DownloadManagerActivity activity;

    @Before
    public void open() {
        // This runs before the activity is built, so the screen starts on the prepared setup.
        app.downloads();
        activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
    }

    @Test
    public void rowFollowsDownloadThroughPauseResumeAndDelete() throws Exception {
        // A server of its own: the body comes slowly (10 parts 0.8 s apart), so the running row can be watched and paused.
        String url = app.serve(new byte[300_000], 800) + "/files/game.7z";
        // The enqueue call must report success before the list is refreshed through the menu.
        assertTrue(DownloadQueue.enqueue(activity, url, "", "星际探险", "星际探险.7z"));
        menu(activity.binding.menuButton, "\u5237\u65b0\u5217\u8868");
        // The row at position 0 is the only entry, since this test queued one download.
        DownloadViewHolder row = TestApp.row(activity.binding.recyclerView, 0);
        assertEquals("星际探险", row.nameView.getText().toString());

        // Running: speed instead of the state, percent on the action button, current/total size.
        until(() -> row.statusView.getText().toString().endsWith("/S") && row.progressBar.getProgress() > 0);
        // While running, the action button shows the whole percent, such as 37%.
        assertTrue(row.actionView.getText().toString().matches("\\d+%"));
        // 300,000 bytes divided by 1024 gives 292.97KB, the expected total after the slash. The
        // text itself is the failure message.
        assertTrue(row.sizeView.getText().toString(), row.sizeView.getText().toString().matches(".+/292\\.97KB"));

        ((View) row.actionView.getParent()).performClick();
        // Clicking the action's parent toggles the download, and the status then reads 已暂停.
        until(() -> "已暂停".equals(row.statusView.getText().toString()));
        assertEquals("继续", row.actionView.getText().toString());

        ((View) row.actionView.getParent()).performClick();
        until(() -> "完成".equals(row.statusView.getText().toString()));
        assertEquals("打开", row.actionView.getText().toString());
        // The backup bar, not progressBar, is the one checked at 100 on completion.
        assertEquals(100, row.backupProgressBar.getProgress());
        File file = new File(DownloadQueue.folder(), "星际探险.7z");
        // The file size matches the served 300,000 bytes, so the resumed download left no gap and
        // no duplicated part.
        assertEquals(300_000, file.length());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Application.NOTIFICATION_SERVICE);
        // The notification id is the entity id cast to int.
        Notification shown = Shadows.shadowOf(manager).getNotification((int) row.entity.getId());
        assertEquals("已完成", shown.extras.getString(Notification.EXTRA_TEXT));

        // Later (Aria's finished loader ends the URL's threads on its last tick, within 1 s), 重新下载
        // fetches the deleted file again from the start.
        Thread.sleep(1_500);
        // The file is deleted by the test, so the second completion can only come from a fresh
        // download.
        assertTrue(file.delete());
        menu(row.itemView, "重新下载");
        // This first waits for the row to leave 完成, so the next wait cannot pass on the old
        // completed state.
        until(() -> !"完成".equals(row.statusView.getText().toString()));
        until(() -> "完成".equals(row.statusView.getText().toString()));
        assertEquals(300_000, file.length());

        menu(row.itemView, "删除下载");
        // Aria deletes the file, then the task's record.
        until(() -> !file.exists() && Aria.download(this).getFirstDownloadEntity(url) == null);
        // After the deletion the adapter has no rows left.
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void screenMenuDeletesAllTasksAndTheFolder() throws Exception {
        DownloadQueue.enqueue(activity, app.downloadUrl("1"), "", "星穹远征", "星穹远征.7z");
        DownloadQueue.enqueue(activity, app.downloadUrl("2"), "", "赤焰战线", "赤焰战线.7z");
        // Both enqueued downloads must complete before the list is refreshed, so the refresh sees
        // two rows.
        until(() -> {
            List<?> done = Aria.download(this).getAllCompleteTask();
            return done != null && done.size() == 2;
        });
        menu(activity.binding.menuButton, "\u5237\u65b0\u5217\u8868");
        assertEquals(2, activity.binding.recyclerView.getAdapter().getItemCount());

        menu(activity.binding.menuButton, "\u5168\u90e8\u5220\u9664");
        // The adapter empties at once, while Aria's task list is polled afterwards.
        assertEquals(0, activity.binding.recyclerView.getAdapter().getItemCount());
        until(() -> {
            List<?> tasks = Aria.download(this).getTaskList();
            return tasks == null || tasks.isEmpty();
        });
        // Deleting everything also removes the download folder itself, not only its files.
        assertFalse(DownloadQueue.folder().exists());
    }
}
