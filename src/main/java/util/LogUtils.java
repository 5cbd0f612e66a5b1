package util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    /** Logs prefix + body at debug level under tag. */
    public static void logConcat(String prefix, String body, String tag) {
        Log.d(tag, prefix + body);
    }
}
