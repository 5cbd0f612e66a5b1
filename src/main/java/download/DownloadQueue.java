package download;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import app.download.ExtractTask;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;
import com.talsarix.niubi.myapplication.Download.DService;

import dialog.ToastMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** Adds games to Aria's download queue and opens what was downloaded. */
public final class DownloadQueue {
    private DownloadQueue() {
    }

    /** The folder games are saved in; the download manager's "\u5168\u90e8\u5220\u9664" empties it. */
    public static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Download/GameHub");
    }

    /**
     * Adds a task that saves url as fileName in folder(). Its extend field JSON carries the icon
     * ("img"), the title and the percent, which the list and the notification show. A URL that
     * is a task already is started again instead. Returns whether the download is queued.
     */
    public static boolean enqueue(Context context, String url, String iconUrl, String title, String fileName) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        DownloadReceiver downloads = Aria.download(context);
        context.startService(new Intent(context, DService.class));
        if (downloads.taskExists(url)) {
            downloads.load(downloads.getFirstDownloadEntity(url).getId()).resume();
            return true;
        }
        JSONObject extend = new JSONObject();
        try {
            extend.put("img", iconUrl == null ? "" : iconUrl);
            extend.put("title", title);
            extend.put("Percent", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        File folder = folder();
        folder.mkdirs();
        // Aria refuses without the storage permission, which the download manager's \u7533\u8bf7\u6743\u9650 asks for.
        long id = downloads.load(url)
                .setFilePath(new File(folder, fileName).getPath())
                .setExtendField(extend.toString())
                .create();
        return id != -1;
    }

    /**
     * Opens a downloaded file. A .7z archive is unpacked: with extractAll every file goes into a
     * folder beside it; otherwise only its APK is taken out (once) and installed. An APK is
     * installed; anything else goes to an app that views its type.
     */
    public static void openFile(Activity activity, String path, boolean extractAll) {
        File file = new File(path);
        if (path.endsWith(".7z")) {
            File apk = ExtractTask.apkFile(file);
            if (!extractAll && apk.exists()) {
                install(activity, apk);
            } else {
                new ExtractTask(file, !extractAll, activity).start();
            }
            return;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = path.endsWith(".apk") ? "application/vnd.android.package-archive"
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        view(activity, file, type == null ? "*/*" : type);
    }

    /** Hands an APK to the system installer. */
    public static void install(Activity activity, File apk) {
        view(activity, apk, "application/vnd.android.package-archive");
    }

    private static void view(Activity activity, File file, String type) {
        if (!file.exists()) {
            ToastMessage.show("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastMessage.show("没有可以打开此文件的应用");
        }
    }
}
