/*
 * Treats the first argument as an AppLovinAdView and returns its ad view controller, ignoring the
 * context; any other type in slot 0 fails with ClassCastException.
 */
package app.ads;

import com.applovin.adview.AppLovinAdView;

import java.util.ArrayList;

public final class AdViewControllerExtractor implements ResultExtractor {
    public final AdViewHolder source;

    public AdViewControllerExtractor(AdViewHolder bannerAdView) {
        this.source = bannerAdView;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        AppLovinAdView appLovinAdView = (AppLovinAdView) args.get(0);
        this.source.getClass();
        return appLovinAdView.getAdViewController();
    }
}
