/*
 * Takes the DTBAdResponse in the first argument slot and returns its DTB ads, leaving the context
 * unused; any other argument type fails the cast.
 */
package app.ads;

import com.amazon.device.ads.DTBAdResponse;

import java.util.ArrayList;

public final class DtbResponseExtractor implements ResultExtractor {
    public final BidProvider source;

    public DtbResponseExtractor(BidProvider bidProvider) {
        this.source = bidProvider;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        DTBAdResponse dTBAdResponse = (DTBAdResponse) args.get(0);
        this.source.getClass();
        return dTBAdResponse.getDTBAds();
    }
}
