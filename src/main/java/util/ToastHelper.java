package util;

import app.download.ArrayUtils;

/** Shows a short message for the given milliseconds. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void show(long millis, String message) {
        ArrayUtils.writeValue(millis, message);
    }
}
