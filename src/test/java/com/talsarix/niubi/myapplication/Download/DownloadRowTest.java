/*
 * Renders fixed download tasks in the real download manager activity and checks, row by row, the
 * texts and progress the adapter puts on screen. Each task is built by task and handed to show,
 * which fills the adapter's keys and entity map directly and reads back one joined string per row,
 * so one assertion covers a whole row.
 */
package com.talsarix.niubi.myapplication.Download;

import static org.junit.Assert.assertEquals;

import app.download.DownloadViewHolder;

import com.arialyy.aria.core.download.DownloadEntity;
import com.talsarix.niubi.myapplication.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What a row shows for each task state, size and extend field. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRowTest {
    /**
     * Left without its closing brace so each task can append "}" or further fields such as
     * "apk":true before closing the object.
     */
    private static final String JSON = "{\"Percent\":40,\"ConvertFileSize\":\"100kb\",\"ConvertCurrentProgress\":\"40kb\","
            + "\"ConvertSpeed\":\"12kb/s\",\"ConvertTimeLeft\":\"00:05\"";

    private static DownloadEntity task(String name, int state, long size, String json) {
        DownloadEntity entity = new DownloadEntity();
        // Built from the name so every task gets its own URL.
        entity.setUrl("http://127.0.0.1/" + name);
        entity.setFileName(name);
        entity.setState(state);
        entity.setFileSize(size);
        // This size-based progress (51,200 of 102,400) differs from the 40 in Percent, so the
        // expected rows show which source each view reads.
        entity.setCurrentProgress(size / 2);
        entity.setStr(json);
        return entity;
    }

    /** status, time left, size, action, progress of each row. */
    private static String[] show(DownloadEntity... tasks) {
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        for (DownloadEntity task : tasks) {
            activity.adapter.keys.add(task.getKey());
            activity.adapter.entityMap.put(task.getKey(), task);
        }
        activity.adapter.notifyDataSetChanged();
        String[] rows = new String[tasks.length];
        for (int i = 0; i < tasks.length; i++) {
            // row lays the list out at 1080 × 4000 px, tall enough for all six rows to be bound.
            DownloadViewHolder row = TestApp.row(activity.binding.recyclerView, i);
            rows[i] = row.nameView.getText() + "|" + row.statusView.getText() + "|" + row.timeLeftView.getText() + "|"
                    + row.sizeView.getText() + "|" + row.actionView.getText() + "|" + row.progressBar.getProgress();
        }
        return rows;
    }

    @Test
    public void rowsShowStateSizeAndAction() {
        String[] rows = show(
                task("a.7z", DownloadEntity.STATE_RUNNING, 102_400, JSON + "}"),
                task("b.7z", DownloadEntity.STATE_STOP, 102_400, JSON + "}"),
                task("c.7z", DownloadEntity.STATE_FAIL, 0, JSON + "}"),
                task("d.7z", DownloadEntity.STATE_WAIT, 102_400, "{\"Percent\":0}"),
                task("e.7z", DownloadEntity.STATE_COMPLETE, 102_400, JSON + ",\"apk\":true}"),
                task("f.7z", DownloadEntity.STATE_COMPLETE, 102_400, JSON + "}"));
        // The shown name drops ".7z"; speed and time left appear only while the task runs.
        assertEquals("a|12KB/S|00:05|40KB/100KB|40%|40", rows[0]);
        assertEquals("b|已暂停||40KB/100KB|继续|40", rows[1]);
        // A file size of zero shows as unknown, while the progress bar still follows Percent.
        assertEquals("c|失败||未知|重试|40", rows[2]);
        assertEquals("d|等待|||等待中|0", rows[3]);
        // Rows e and f differ only in the apk field, which picks the install action over the open
        // action.
        assertEquals("e|完成||100KB|安装|40", rows[4]);
        assertEquals("f|完成||100KB|打开|40", rows[5]);
    }
}
