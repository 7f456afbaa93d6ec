/*
 * Holds one shared constant, a ValueProviderA built with 20.
 */
package app.http;

import app.provider.ValueProviderA;

public interface Caps {
    public static final ValueProviderA DEFAULT_FLAGS = new ValueProviderA(20);
}
