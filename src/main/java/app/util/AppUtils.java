package app.util;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadReceiver;

import java.io.File;

/** App-wide download helpers. */
public final class AppUtils {
    /** Aria's download receiver for commands on all tasks at once (start, pause, remove). */
    public static final DownloadReceiver downloads = Aria.download(AppUtils.class);

    private AppUtils() {
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
