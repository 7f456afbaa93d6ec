/*
 * Single-method test that reports whether a given Marker meets a condition.
 */
package app.ads;

public interface Matcher2 {
    boolean matches(Marker marker);
}
