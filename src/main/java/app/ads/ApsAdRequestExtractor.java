/*
 * Returns the ApsAdRequest held by the ApsAd in the first argument slot, ignoring the context; any
 * other type there fails with ClassCastException.
 */
package app.ads;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsAdRequestExtractor implements ResultExtractor {
    public final BidProvider source;

    public ApsAdRequestExtractor(BidProvider bidProvider) {
        this.source = bidProvider;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        ApsAd apsAd = (ApsAd) args.get(0);
        this.source.getClass();
        return apsAd.getApsAdRequest();
    }
}
