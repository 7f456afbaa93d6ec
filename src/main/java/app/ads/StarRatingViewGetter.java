/*
 * Extractor that returns the star rating view of the NativeAppInstallAdView found at index 0 of
 * the argument list.
 */
package app.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.util.ArrayList;

public final class StarRatingViewGetter implements ValueExtractor {
    public final NativeAdHolder owner;

    public StarRatingViewGetter(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        // getArgument is asked for index 0 as a NativeAppInstallAdView; the RequestContext is not
        // used.
        NativeAppInstallAdView view = (NativeAppInstallAdView)AdUtils.getArgument(list, 0, NativeAppInstallAdView.class);
        owner.getClass();
        return view.getStarRatingView();
    }
}
