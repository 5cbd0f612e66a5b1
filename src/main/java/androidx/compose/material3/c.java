package androidx.compose.material3;

import android.util.Log;

/** The app's string-joining helpers. */
public final class c {
    private c() {
    }

    public static String A(String first, String second) {
        return first + second;
    }

    public static String i(int value, String suffix) {
        return value + suffix;
    }

    /** Logs message followed by value at debug level under tag. */
    public static void w(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
