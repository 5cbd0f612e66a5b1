package androidx.media3.common.util;

import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;

/** The app's small shared helpers (text of an input, one- and two-entry maps, error logs). */
public final class b {
    private b() {
    }

    /** The trimmed text of an input. */
    public static String j(EditText input) {
        return input.getText().toString().trim();
    }

    public static HashMap n(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static HashMap o(Object key1, Object value1, Object key2, Object value2) {
        HashMap map = n(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Logs the prefix followed by the exception's message as an error under tag. */
    public static void u(Exception e, StringBuilder prefix, String tag) {
        Log.e(tag, prefix.append(e.getMessage()).toString());
    }
}
