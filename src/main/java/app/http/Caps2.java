/*
 * Holds one shared constant, a ValueProviderA built with 21.
 */
package app.http;

import app.provider.ValueProviderA;

public interface Caps2 {
    public static final ValueProviderA DEFAULT_LIMIT = new ValueProviderA(21);
}
