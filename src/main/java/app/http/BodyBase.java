/*
 * Abstract base exposing a shared NoBody instance as NONE.
 */
package app.http;

public abstract class BodyBase {
    public static final NoBody NONE = new NoBody();
}
