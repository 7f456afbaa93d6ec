/*
 * Returns the appId field of the FairBid.AdsConfig at index 0 of the row. Neither the owner nor
 * the context is read.
 */
package app.ads;

import com.fyber.FairBid;

import java.util.ArrayList;

public final class AdsConfigAppIdExtractor implements ResultExtractor {
    public final FairBidContext owner;

    public AdsConfigAppIdExtractor(final FairBidContext owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        return ((FairBid.AdsConfig) row.get(0)).appId;
    }
}
