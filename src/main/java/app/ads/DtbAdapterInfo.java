/*
 * Describes the DTBAdRequest integration: a label, an identifier, the class it targets and a
 * BidProvider built from a fixed name.
 */
package app.ads;

import com.amazon.device.ads.DTBAdRequest;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DtbAdapterInfo extends Descriptor {
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return DTBAdRequest.class;
    }

    @Override
    public final String getIdentifier() {
        return  StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        // A new BidProvider is built on each call rather than cached.
        return new BidProvider(StringFog.decrypt("", ""));
    }
}
