package logging;

import android.util.Log;

/** Message builders and a log call for the ranking and pending-result code. */
public final class LogHelper {
    private LogHelper() {
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    /** Logs prefix + data at debug level under tag. */
    public static void logWithPrefix(String prefix, String data, String tag) {
        Log.d(tag, prefix + data);
    }

    /** first + a + second + b + third, left open for more appends. */
    public static StringBuilder buildMessage(int a, int b, String first, String second, String third) {
        return new StringBuilder(first).append(a).append(second).append(b).append(third);
    }

    public static String formatMessage(int a, int b, String first, String second, String third) {
        return buildMessage(a, b, first, second, third).toString();
    }
}
