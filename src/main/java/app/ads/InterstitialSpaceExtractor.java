/*
 * Returns the ad space id of the Smaato InterstitialAdBase in argument slot 0; the context is not
 * consulted, and the holder only has to be non-null.
 */
package app.ads;

import com.smaato.sdk.interstitial.InterstitialAdBase;

import java.util.ArrayList;

public final class InterstitialSpaceExtractor implements ResultExtractor {
    public final CompanionHolder source;

    public InterstitialSpaceExtractor(CompanionHolder active) {
        this.source = active;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        InterstitialAdBase interstitialAdBase = (InterstitialAdBase) args.get(0);
        this.source.getClass();
        return interstitialAdBase.getAdSpaceId();
    }
}
