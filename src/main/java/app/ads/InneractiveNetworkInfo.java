/*
 * Descriptor for the Inneractive ad manager: it gives a fixed label, a fixed identifier, the
 * InneractiveAdManager class and a provider.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InneractiveNetworkInfo extends Descriptor {

    @Override // Descriptor
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override // Descriptor
    public final Class resolveClass() {
        return InneractiveAdManager.class;
    }

    @Override // Descriptor
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    /**
     * Builds a new NamedAdapter from a fixed name on every call.
     */
    @Override // Descriptor
    public final Adapter getProvider() {
        return new NamedAdapter(StringFog.decrypt("", ""));
    }
}
