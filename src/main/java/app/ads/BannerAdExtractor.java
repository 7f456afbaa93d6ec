/*
 * Fetches argument 0 as an AdView through AdUtils.getItem, with the expected class passed in
 * rather than a plain cast, and returns that view's banner ad; the context is not used.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;

import java.util.ArrayList;

public final class BannerAdExtractor implements ResultExtractor {
    public final AdSourceOwner source;

    public BannerAdExtractor(AdSourceOwner adSourceOwner) {
        this.source = adSourceOwner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        this.source.getClass();
        AdView adView = (AdView) AdUtils.getItem(args, 0, AdView.class);
        return adView.getBannerAd();
    }
}
