/*
 * Descriptor that reports FiveAd as its class and returns constant label and identifier strings.
 * It builds a new FiveAdAdapter on every getProvider call rather than sharing one.
 */
package app.ads;

import com.five_corp.ad.FiveAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FiveAdFormat2 extends Descriptor {
    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return FiveAd.class;
    }

    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        return new FiveAdAdapter(StringFog.decrypt("", ""));
    }
}
