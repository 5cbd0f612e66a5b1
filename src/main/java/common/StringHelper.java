/*
 * Joins three strings in order. A null argument appears as the text "null".
 */
package common;

public final class StringHelper {
    private StringHelper() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
