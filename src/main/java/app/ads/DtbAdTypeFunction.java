/*
 * Reads the DTB ad type from a DTBAdSize passed as the first list element and returns it as a
 * ValueExtractor result.
 */
package app.ads;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class DtbAdTypeFunction implements ValueExtractor {
    public final BidProvider owner;

    public DtbAdTypeFunction(BidProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList argList, RequestContext requestContext) {
        // An empty list or a first element that is not a DTBAdSize makes the call throw.
        return ((DTBAdSize) argList.get(0)).getDTBAdType();
    }
}
