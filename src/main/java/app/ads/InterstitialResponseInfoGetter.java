/*
 * Returns the response info of the InterstitialAd at index 0. The argument is fetched through
 * AdUtils.getArgument with the expected class rather than cast directly from the row.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;

import java.util.ArrayList;

public final class InterstitialResponseInfoGetter implements ResultExtractor {
    public final AdSourceOwner owner;

    public InterstitialResponseInfoGetter(final AdSourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final Class<InterstitialAd> clazz = InterstitialAd.class;
        return ((InterstitialAd) AdUtils.getArgument(
                row, 0, clazz)).getResponseInfo();
    }
}
