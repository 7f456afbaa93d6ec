package app.util;

/**
 * String building helpers.
 */
public final class ListUtils {
    /**
     * The builder's text followed by the three parts.
     */
    public static String appendAll(StringBuilder sb, String first, String second, String third) {
        return sb.append(first).append(second).append(third).toString();
    }

    /**
     * The builder's text followed by the two parts.
     */
    public static String appendTo(String first, String second, StringBuilder sb) {
        return sb.append(first).append(second).toString();
    }
}
