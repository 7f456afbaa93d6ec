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

    /**
     * The three parts joined.
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The builder's text followed by the number and the part.
     */
    public static String appendAndBuild(long value, String part, StringBuilder sb) {
        return sb.append(value).append(part).toString();
    }

    /**
     * A preference key kept per reading theme: the key followed by the theme's index.
     */
    public static String buildKey(int index, String key) {
        return key + index;
    }

    /**
     * Inflates the layout with the inflater of the given view's context.
     */
    public static android.view.View inflate(android.view.View from, int layoutId, android.view.ViewGroup root, boolean attach) {
        return android.view.LayoutInflater.from(from.getContext()).inflate(layoutId, root, attach);
    }
}
