package util;

/** Null-safe comparisons (Play services Objects). */
public final class Checks {
    private Checks() {
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
