/*
 * Reads the store setting from a FairBid AdsConfig taken from element 0 of the argument list. It
 * returns that value unchanged.
 */
package app.ads;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class StoreExtractor implements ResultExtractor {
    public final FairBidContext owner;

    public StoreExtractor(FairBidContext owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, RequestContext context) {
        FairBidContext ctx = this.owner;
        FairBid.AdsConfig config = (FairBid.AdsConfig) args.get(0);
        ctx.getClass();
        return config.store;
    }
}
