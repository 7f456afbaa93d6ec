package app.util;

public final class StringHelper {
    /**
     * A builder that starts with the two given parts.
     */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
