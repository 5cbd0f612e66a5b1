/*
 * Drives extraction end to end: a real 7z archive is built in memory and served from a local file
 * server, and once the download finishes the row's action and its menu must extract the APK and
 * then the whole archive into the download folder. The second test feeds bytes straight through an
 * ExtractStream wrapped in a CctTransportBackend. It checks that ExtractTask turns the bytes
 * written into a whole percent, and records that percent only when it has a listener.
 */
package com.talsarix.niubi.myapplication.Download;

import static com.talsarix.niubi.myapplication.TestApp.menu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import app.download.DownloadViewHolder;
import app.download.ExtractStream;
import app.download.ExtractTask;
import app.transport.cct.CctTransportBackend;

import com.talsarix.niubi.myapplication.TestApp;

import download.DownloadQueue;

import net.sf.sevenzipjbinding.IOutCreateArchive7z;
import net.sf.sevenzipjbinding.IOutCreateCallback;
import net.sf.sevenzipjbinding.IOutItem7z;
import net.sf.sevenzipjbinding.ISequentialInStream;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.OutItemFactory;
import net.sf.sevenzipjbinding.util.ByteArrayStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtractTest {
    @Rule
    public final TestApp app = new TestApp();
    /**
     * Not a real APK; the test only checks that these bytes come out unchanged.
     */
    private static final byte[] APK = "PK-not-really-an-apk".getBytes(StandardCharsets.UTF_8);
    private static final byte[] README = "第一关：向左走".getBytes(StandardCharsets.UTF_8);

    /** A real 7z archive holding game.apk and data/readme.txt. */
    private static byte[] archive() throws Exception {
        String[] names = {"game.apk", "data/readme.txt"};
        byte[][] contents = {APK, README};
        // Starts with 64 KiB (1 << 16) of room for the archive.
        ByteArrayStream out = new ByteArrayStream(1 << 16);
        try (IOutCreateArchive7z creator = SevenZip.openOutArchive7z()) {
            // Entries are made in index order from names and contents; the result and progress
            // callbacks do nothing.
            creator.createArchive(out, names.length, new IOutCreateCallback<IOutItem7z>() {
                @Override
                public void setOperationResult(boolean ok) {
                }

                @Override
                public IOutItem7z getItemInformation(int index, OutItemFactory<IOutItem7z> factory) {
                    IOutItem7z item = factory.createOutItem();
                    item.setDataSize((long) contents[index].length);
                    // The path holds a folder, so full extraction has to create data/ under its
                    // target.
                    item.setPropertyPath(names[index]);
                    return item;
                }

                @Override
                public ISequentialInStream getStream(int index) {
                    return new ByteArrayStream(contents[index], true);
                }

                @Override
                public void setTotal(long total) {
                }

                @Override
                public void setCompleted(long complete) {
                }
            });
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Copies the finished archive out of the 7-Zip stream into a plain byte array.
        out.writeToOutputStream(bytes, true);
        return bytes.toByteArray();
    }

    @Test
    public void finishedArchiveInstallsItsApkAndUnpacksFromTheRowMenu() throws Exception {
        // A server of its own: the stand-in's archives hold no APK.
        app.downloads();
        // A pause of zero makes the file server send its ten parts back to back.
        DownloadQueue.enqueue(RuntimeEnvironment.getApplication(), app.serve(archive(), 0) + "/files/太空.7z", "", "太空", "太空.7z");
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        TestApp.until(() -> {
            // On each pass the list is refreshed through the menu entry with the escaped label,
            // until row 0 exists and its action reads 打开, which means the download has finished.
            menu(activity.binding.menuButton, "\u5237\u65b0\u5217\u8868");
            DownloadViewHolder row = TestApp.row(activity.binding.recyclerView, 0);
            return row != null && "打开".equals(row.actionView.getText().toString());
        });
        DownloadViewHolder row = TestApp.row(activity.binding.recyclerView, 0);

        // 打开 takes the APK out of the archive and hands it to the installer.
        ((View) row.actionView.getParent()).performClick();
        TestApp.until(() -> "安装".equals(row.actionView.getText().toString()));
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is written beside the archive and named after it, with .apk in place of .7z.
        assertArrayEquals(APK, Files.readAllBytes(new File(DownloadQueue.folder(), "太空.apk").toPath()));

        // The row menu's 解压文件 unpacks every file into a folder named after the archive.
        menu(row.itemView, "解压文件");
        File readme = new File(DownloadQueue.folder(), "太空/data/readme.txt");
        // A missing file has length 0, so this waits both for the file to appear and for all of
        // README's bytes to be written.
        TestApp.until(() -> readme.length() == README.length);
        assertArrayEquals(README, Files.readAllBytes(readme.toPath()));
    }

    @Test
    public void progressIsTheWholePercentOfAllBytesWrittenOnlyWithAListener() throws Exception {
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ExtractTask shown = new ExtractTask(new File("x.7z"), false, activity);
        ExtractTask silent = new ExtractTask(new File("x.7z"), false, null);
        // Both tasks count progress against 300 bytes in all.
        shown.totalSize = silent.totalSize = 300;
        for (ExtractTask task : new ExtractTask[]{shown, silent}) {
            ExtractStream stream = new ExtractStream(task);
            stream.output = new ByteArrayOutputStream();
            CctTransportBackend sink = new CctTransportBackend(stream, 25);
            // The write reports all 100 bytes as written.
            assertEquals(100, sink.write(new byte[100]));
            sink.write(new byte[99]);
        }
        // 100 + 99 = 199 of 300 bytes is 66.3%, kept as the whole 66.
        assertEquals(66, shown.lastProgress);
        // Without a listener, lastProgress keeps its starting -1.
        assertEquals(-1, silent.lastProgress);
    }
}
