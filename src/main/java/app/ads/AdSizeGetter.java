/*
 * Returns the ad size of a PublisherAdView passed as the first argument.
 */
package app.ads;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;

public final class AdSizeGetter implements ValueExtractor {

    public final NativeAdHolder view;

    public AdSizeGetter(NativeAdHolder adViewExposure) {
        this.view = adViewExposure;
    }

    @Override // app.ads.ValueExtractor
    public final Object invoke(ArrayList args, RequestContext context) {
        this.view.getClass();
        // AdUtils.getArg fetches index 0 with PublisherAdView as the expected type.
        PublisherAdView publisherAdView = (PublisherAdView) AdUtils.getArg(args, 0, PublisherAdView.class);
        return publisherAdView.getAdSize();
    }
}
