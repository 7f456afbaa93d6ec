/*
 * Empty BodyBase subclass; BodyBase.NONE holds an instance of it.
 */
package app.http;

public final class NoBody extends BodyBase {}
