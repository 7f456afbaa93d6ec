/*
 * Returns the VAST content of an Ad passed as the first call argument; an argument of another type
 * throws ClassCastException.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class VastMapper implements ValueExtractor {
    public final AdParamsHolder source;

    public VastMapper(AdParamsHolder source) {
        this.source = source;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext report) {
        Ad data = (Ad) args.get(0);
        return data.getVast();
    }
}
