/*
 * Holds a single key string, decrypted once when the class initializes.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ClientConstants {

    public static final String KEY = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
    }
}
