/*
 * Finds a UnifiedNativeAdView in the argument list through AdUtils.findInstance with index 0 and
 * returns its star rating view.
 */
package app.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public final class StarRatingViewFunction implements ValueExtractor {
    public final NativeAdHolder owner;

    public StarRatingViewFunction(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList instances, RequestContext requestContext) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) AdUtils.findInstance(instances, 0, UnifiedNativeAdView.class);
        // If findInstance yields null, this call throws NullPointerException.
        return adView.getStarRatingView();
    }
}
