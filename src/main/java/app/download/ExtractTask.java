package app.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.transport.cct.CctTransportBackend;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.talsarix.niubi.myapplication.Download.DService;
import com.talsarix.niubi.myapplication.Tool.TaskExecutor;
import com.talsarix.niubi.myapplication.fragment.ConfigCallback;

import dialog.ToastMessage;
import download.DownloadQueue;

import net.sf.sevenzipjbinding.ExtractOperationResult;
import net.sf.sevenzipjbinding.IInArchive;
import net.sf.sevenzipjbinding.SevenZip;
import net.sf.sevenzipjbinding.impl.RandomAccessFileInStream;
import net.sf.sevenzipjbinding.simple.ISimpleInArchiveItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * Unpacks a downloaded .7z archive on a background thread. With apkOnly only the archive's APK is
 * taken out, to apkFile(archive), and then installed; otherwise (or when there is no APK inside)
 * every file goes into folderFor(archive). The bytes pass through CctTransportBackend.write, which
 * reports each new percent to ConfigCallback.updateProgress while listener is set. listener is
 * the screen that shows the progress and hears the end; null unpacks silently.
 */
public final class ExtractTask implements Runnable {
    public final File archive;
    public final boolean apkOnly;
    public final Activity listener;
    /** Size of the APK being taken out, the base of the percent in apkOnly mode. */
    public long apkSize;
    /** Size of all files in the archive, the base of the percent otherwise. */
    public long totalSize;
    public int lastProgress = -1;

    public ExtractTask(File archive, boolean apkOnly, Activity listener) {
        this.archive = archive;
        this.apkOnly = apkOnly;
        this.listener = listener;
    }

    /** Where apkOnly puts the APK: beside the archive, named after it. */
    public static File apkFile(File archive) {
        return new File(archive.getParentFile(), baseName(archive) + ".apk");
    }

    /** Where a full extraction puts the files: a folder beside the archive, named after it. */
    public static File folderFor(File archive) {
        return new File(archive.getParentFile(), baseName(archive));
    }

    private static String baseName(File archive) {
        return archive.getName().replaceFirst("\\.7z$", "");
    }

    public void start() {
        if (listener != null) {
            ConfigCallback.updateProgress(0);
        }
        TaskExecutor.getInstance().execute(this);
    }

    @Override
    public void run() {
        File output = null;
        String error = null;
        try (RandomAccessFile file = new RandomAccessFile(archive, "r");
             IInArchive in = SevenZip.openInArchive(null, new RandomAccessFileInStream(file))) {
            output = extract(in.getSimpleInterface().getArchiveItems());
        } catch (Exception e) {
            error = e.getMessage();
        }
        File done = output;
        String message = error;
        new Handler(Looper.getMainLooper()).post(() -> finish(done, message));
    }

    private File extract(ISimpleInArchiveItem[] items) throws IOException {
        if (apkOnly) {
            for (ISimpleInArchiveItem item : items) {
                if (!item.isFolder() && item.getPath().toLowerCase().endsWith(".apk")) {
                    apkSize = item.getSize();
                    File apk = apkFile(archive);
                    write(item, apk, new ExtractStream(this), 26);
                    return apk;
                }
            }
        }
        for (ISimpleInArchiveItem item : items) {
            if (!item.isFolder()) {
                totalSize += item.getSize();
            }
        }
        File folder = folderFor(archive);
        folder.mkdirs();
        ExtractStream stream = new ExtractStream(this);
        for (ISimpleInArchiveItem item : items) {
            File file = new File(folder, item.getPath());
            if (item.isFolder()) {
                file.mkdirs();
            } else {
                file.getParentFile().mkdirs();
                write(item, file, stream, 25);
            }
        }
        return folder;
    }

    /** Writes one item to file through a CctTransportBackend of the given kind. */
    private static void write(ISimpleInArchiveItem item, File file, ExtractStream stream, int kind) throws IOException {
        try (FileOutputStream output = new FileOutputStream(file)) {
            stream.output = output;
            ExtractOperationResult result = item.extractSlow(new CctTransportBackend(stream, kind));
            if (result != ExtractOperationResult.OK) {
                throw new IOException(item.getPath() + ": " + result);
            }
        }
    }

    /** On the main thread: an APK taken out is marked on its task and installed. */
    private void finish(File output, String error) {
        if (output != null && output.getName().endsWith(".apk")) {
            markApk();
        }
        if (listener == null) {
            return;
        }
        WaitDialog.dismiss();
        if (output == null) {
            ToastMessage.make("解压失败：" + error).error().show(2000L);
        } else if (output.getName().endsWith(".apk")) {
            DownloadQueue.install(listener, output);
        } else {
            ToastMessage.make("解压完成：" + output.getName()).success().show(2000L);
        }
    }

    /** Sets "apk" in the archive's task JSON, so its row offers 安装. */
    private void markApk() {
        List<DownloadEntity> tasks = Aria.download(this).getTaskList();
        if (tasks == null) {
            return;
        }
        for (DownloadEntity entity : tasks) {
            if (archive.getPath().equals(entity.getFilePath())) {
                JSONObject json = DService.extendField(entity);
                try {
                    json.put("apk", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                entity.setStr(json.toString());
                entity.update();
                DService.refreshRow(entity);
            }
        }
    }
}
