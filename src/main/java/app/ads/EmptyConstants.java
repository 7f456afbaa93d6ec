/*
 * Holds one string constant that is decoded when the class loads.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class EmptyConstants {
    public static final String DEFAULT_VALUE = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
    }

}
