/*
 * Reads the type of the AppLovinAd passed as the first argument and returns it. The held helper is
 * used only for a getClass null check.
 */
package app.ads;

import com.applovin.sdk.AppLovinAd;

import java.util.ArrayList;

public final class AppLovinAdTypeExtractor implements ResultExtractor {
    public final AdViewHolder helper;

    public AppLovinAdTypeExtractor(AdViewHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        AppLovinAd ad = (AppLovinAd) args.get(0);
        helper.getClass();
        return ad.getType();
    }
}
