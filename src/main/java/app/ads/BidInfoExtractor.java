/*
 * Returns the bid information of the ApsAd given as the first argument. The stored helper is only
 * checked for null through getClass.
 */
package app.ads;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class BidInfoExtractor implements ResultExtractor {
    public final BidProvider helper;

    public BidInfoExtractor(BidProvider helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        ApsAd ad = (ApsAd) args.get(0);
        helper.getClass();
        return ad.getBidInfo();
    }
}
