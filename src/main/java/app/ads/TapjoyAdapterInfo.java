/*
 * Descriptor for Tapjoy: it resolves the Tapjoy class, gives a fixed label and identifier, and
 * supplies a TapjoySource.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.tapjoy.Tapjoy;

public final class TapjoyAdapterInfo extends Descriptor {
    @Override // app.ads.Descriptor
    public final Class resolveClass() {
        return Tapjoy.class;
    }

    @Override // app.ads.Descriptor
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override // app.ads.Descriptor
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override // app.ads.Descriptor
    public final Adapter getProvider() {
        // Each call builds a new TapjoySource.
        return new TapjoySource(StringFog.decrypt("", ""));
    }
}
