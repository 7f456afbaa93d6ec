/*
 * ValueExtractor that returns the advertiser domain of the FairBid ImpressionData at index 0. It
 * throws ClassCastException if that argument is another type.
 */
package app.ads;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class ImpressionAdvertiserDomainGetter implements ValueExtractor {
    public final FairBidContext delegate;

    public ImpressionAdvertiserDomainGetter(FairBidContext fairBidContext) {
        this.delegate = fairBidContext;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        ImpressionData impressionData = (ImpressionData) arrayList.get(0);
        this.delegate.getClass();
        return impressionData.getAdvertiserDomain();
    }
}
