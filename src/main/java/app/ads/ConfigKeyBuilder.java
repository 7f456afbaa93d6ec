/*
 * Holds three maps keyed by strings, and a static buildKey that forms such a key by joining four
 * optString values from a JSON object, with one constant string between the first and the second.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import org.json.JSONObject;

public final class ConfigKeyBuilder {
    public final HashMap pendingByKey = new HashMap<>();
    public final HashMap resultsByKey = new HashMap<>();
    public final HashMap errorsByKey = new HashMap<>();

    static {
        StringFog.decrypt("", "");
    }

    /**
     * optString yields an empty string for a missing field, so absent fields shorten the key
     * instead of throwing; the builder argument is only null-checked.
     */
    public static String buildKey(ConfigKeyBuilder configKeyBuilder, JSONObject jSONObject) {
        configKeyBuilder.getClass();
        return jSONObject.optString(StringFog.decrypt("", ""))
                + StringFog.decrypt("", "")
                + jSONObject.optString(StringFog.decrypt("", ""))
                + jSONObject.optString(StringFog.decrypt("", ""))
                + jSONObject.optString(StringFog.decrypt("", ""));
    }
}
