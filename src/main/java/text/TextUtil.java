/*
 * Joins two strings in order; a null argument appears as "null".
 */
package text;

public final class TextUtil {
    public static String concat(String first, String second) {
        return first + second;
    }
}
