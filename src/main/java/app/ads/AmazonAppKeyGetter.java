/*
 * ValueExtractor that takes no input from its argument list and returns the app key held by the
 * Amazon AdRegistration class.
 */
package app.ads;

import com.amazon.device.ads.AdRegistration;

import java.util.ArrayList;

public final class AmazonAppKeyGetter implements ValueExtractor {
    public final BidProvider delegate;

    public AmazonAppKeyGetter(BidProvider bidProvider) {
        this.delegate = bidProvider;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        this.delegate.getClass();
        return AdRegistration.getAppKey();
    }
}
