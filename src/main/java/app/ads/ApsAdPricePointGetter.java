/*
 * ValueExtractor that returns the price point of the ApsAd at index 0; the delegate is only
 * null-checked through getClass().
 */
package app.ads;

import com.amazon.aps.ads.ApsAd;

import java.util.ArrayList;

public final class ApsAdPricePointGetter implements ValueExtractor {
    public final BidProvider delegate;

    public ApsAdPricePointGetter(BidProvider bidProvider) {
        this.delegate = bidProvider;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        ApsAd apsAd = (ApsAd) arrayList.get(0);
        this.delegate.getClass();
        return apsAd.getPricePoint();
    }
}
