/*
 * Reports whether the DTBAdSize at argument 0 is an interstitial size, boxed as a Boolean. Later
 * arguments and the request context are ignored.
 */
package app.ads;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

public final class InterstitialChecker implements ResultExtractor {
    public final BidProvider owner;

    public InterstitialChecker(BidProvider bidProvider) {
        this.owner = bidProvider;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        DTBAdSize size = (DTBAdSize) arrayList.get(0);
        BidProvider provider = this.owner;
        provider.getClass();
        return Boolean.valueOf(size.isInterstitialAd());
    }
}
