package util;

public final class LogHelper {
    private LogHelper() {
    }

    /** The value followed by its unit, appended to builder. */
    public static String formatWithUnit(long value, String unit, StringBuilder builder) {
        return builder.append(value).append(unit).toString();
    }
}
