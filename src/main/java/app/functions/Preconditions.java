/*
 * Argument checks that reject zero and negative values with an IllegalArgumentException naming the
 * parameter and its value.
 */
package app.functions;

public abstract class Preconditions {
    public static final ValueProvider NO_OP = new ValueProvider();

    public static void checkPositiveInt(int i, String str) {
        if (i <= 0) {
            // Example: checkPositiveInt(0, "bufferSize") throws with "bufferSize > 0 required but
            // it was 0".
            throw new IllegalArgumentException(str + " > 0 required but it was " + i);
        }
    }

    public static void checkPositiveLong(long j, String str) {
        if (j <= 0) {
            throw new IllegalArgumentException(str + " > 0 required but it was " + j);
        }
    }
}
