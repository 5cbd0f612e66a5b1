package androidx.collection;

/** The app's helper that puts a number between two strings. */
public final class a_2 {
    private a_2() {
    }

    public static String o(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
