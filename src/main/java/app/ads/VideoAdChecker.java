/*
 * Extractor that reports whether the AppLovinAd at index 0 of the argument list is a video ad.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;

import java.util.ArrayList;

public final class VideoAdChecker implements ValueExtractor {
    public final AdViewHolder owner;

    public VideoAdChecker(AdViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        // Read with a plain cast, so a non-AppLovinAd element throws ClassCastException.
        AppLovinAd ad = (AppLovinAd)list.get(0);
        owner.getClass();
        return ad.isVideoAd();
    }
}
