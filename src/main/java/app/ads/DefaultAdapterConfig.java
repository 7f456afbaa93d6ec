/*
 * Adapter with no class to resolve: resolveClass always returns null, getHeaders returns a new
 * empty HashMap on every call, and getName returns a fixed string.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultAdapterConfig extends Adapter {
    @Override
    public final Class resolveClass(String str) {
        return null;
    }

    public DefaultAdapterConfig(String str) {
        super(str);
    }

    @Override
    public final HashMap getHeaders() {
        return new HashMap();
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }
}
