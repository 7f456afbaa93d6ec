/*
 * Describes the HyBid integration with a name, a key and HyBid as its SDK class. Each
 * createAdapter call returns a new AdParamsHolder.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidProvider extends Descriptor {
    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return HyBid.class;
    }

    @Override
    public final String getKey() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter createAdapter() {
        return new AdParamsHolder(StringFog.decrypt("",
                ""));
    }
}
