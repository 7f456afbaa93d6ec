/*
 * Holds two interface constants: a SexSelectListener built with 19, and a flag whose initializer
 * runs initialize() once, when the interface's static fields are first initialized.
 */
package app.http;

import app.ads.SexSelectListener;

import okhttp3.internal.authenticator.JavaNetAuthenticator;

public interface AuthHolder {
    public static final SexSelectListener DEFAULT_TIMEOUT = new SexSelectListener(19);

    public static final boolean initialized = initialize();

    // Creates a JavaNetAuthenticator when the interface is initialized.
    static boolean initialize() {
        new JavaNetAuthenticator(null, 1, null);
        return true;
    }
}
