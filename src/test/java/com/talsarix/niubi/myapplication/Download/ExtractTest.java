package com.talsarix.niubi.myapplication.Download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadViewHolder;
import app.download.ExtractStream;
import app.download.ExtractTask;
import app.transport.cct.CctTransportBackend;

import download.DownloadQueue;

import net.sf.sevenzipjbinding.IOutCreateArchive7z;
import net.sf.sevenzipjbinding.IOutCreateCallback;
import net.sf.sevenzipjbinding.IOutItem7z;
import net.sf.sevenzipjbinding.ISequentialInStream;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.OutItemFactory;
import net.sf.sevenzipjbinding.util.ByteArrayStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ExtractTest {
    private static final byte[] APK = "PK-not-really-an-apk".getBytes(StandardCharsets.UTF_8);
    private static final byte[] README = "第一关：向左走".getBytes(StandardCharsets.UTF_8);

    /** A real 7z archive holding game.apk and data/readme.txt. */
    private static byte[] archive() throws Exception {
        String[] names = {"game.apk", "data/readme.txt"};
        byte[][] contents = {APK, README};
        ByteArrayStream out = new ByteArrayStream(1 << 16);
        try (IOutCreateArchive7z creator = SevenZip.openOutArchive7z()) {
            creator.createArchive(out, names.length, new IOutCreateCallback<IOutItem7z>() {
                @Override
                public void setOperationResult(boolean ok) {
                }

                @Override
                public IOutItem7z getItemInformation(int index, OutItemFactory<IOutItem7z> factory) {
                    IOutItem7z item = factory.createOutItem();
                    item.setDataSize((long) contents[index].length);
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
        out.writeToOutputStream(bytes, true);
        return bytes.toByteArray();
    }

    @Test
    public void finishedArchiveInstallsItsApkAndUnpacksFromTheRowMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000);
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServiceController<DService> service = Robolectric.buildService(DService.class).create();
        try (ServerSocket server = Screens.serve(archive(), 0)) {
            DownloadQueue.enqueue(app, "http://127.0.0.1:" + server.getLocalPort() + "/files/太空.7z", "", "太空", "太空.7z");
            DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
            RecyclerView list = activity.binding.recyclerView;
            Screens.waitFor(() -> {
                activity.binding.menuButton.performClick();
                Screens.pick(activity.getWindow().getDecorView(), "刷新列表");
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                DownloadViewHolder row = (DownloadViewHolder) list.findViewHolderForAdapterPosition(0);
                return row != null && "打开".equals(row.actionView.getText().toString());
            });
            DownloadViewHolder row = (DownloadViewHolder) list.findViewHolderForAdapterPosition(0);

            // 打开 takes the APK out of the archive and hands it to the installer.
            ((View) row.actionView.getParent()).performClick();
            Screens.waitFor(() -> "安装".equals(row.actionView.getText().toString()));
            Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(APK, Files.readAllBytes(new File(DownloadQueue.folder(), "太空.apk").toPath()));

            // The row menu's 解压文件 unpacks every file into a folder named after the archive.
            row.itemView.performClick();
            Screens.pick(activity.getWindow().getDecorView(), "解压文件");
            File readme = new File(DownloadQueue.folder(), "太空/data/readme.txt");
            Screens.waitFor(() -> readme.length() == README.length);
            assertArrayEquals(README, Files.readAllBytes(readme.toPath()));
        } finally {
            Screens.clearDownloads();
            service.destroy();
        }
    }

    @Test
    public void progressIsTheWholePercentOfAllBytesWrittenOnlyWithAListener() throws Exception {
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class).setup().get();
        ExtractTask shown = new ExtractTask(new File("x.7z"), false, activity);
        ExtractTask silent = new ExtractTask(new File("x.7z"), false, null);
        shown.totalSize = silent.totalSize = 300;
        for (ExtractTask task : new ExtractTask[]{shown, silent}) {
            ExtractStream stream = new ExtractStream(task);
            stream.output = new ByteArrayOutputStream();
            CctTransportBackend sink = new CctTransportBackend(stream, 25);
            assertEquals(100, sink.write(new byte[100]));
            sink.write(new byte[99]);
        }
        assertEquals(66, shown.lastProgress);
        assertEquals(-1, silent.lastProgress);
    }
}
