/*
 * Holds two string constants that are decoded when the class loads.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class Tags2 {
    public static final String PRIMARY_KEY = StringFog.decrypt("", "");
    public static final String SECONDARY_KEY = StringFog.decrypt("", "");

}
