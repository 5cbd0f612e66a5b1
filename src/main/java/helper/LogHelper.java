package helper;

import android.util.Log;

/** Joins and logs strings for the game page. */
public final class LogHelper {
    private LogHelper() {
    }

    public static String appendAll(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }

    public static String appendAndBuild(StringBuilder builder, String middle, String end) {
        return appendAll(builder, middle, end);
    }

    /** Logs prefix + value at debug level under tag. */
    public static void log(String prefix, String value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void logJoined(String prefix, String value, String tag) {
        log(prefix, value, tag);
    }
}
