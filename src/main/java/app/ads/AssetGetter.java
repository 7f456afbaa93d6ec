/*
 * Reads one asset from an ad: argument 0 is the Ad, argument 1 is the asset key, and the result is
 * ad.getAsset(key).
 */
package app.ads;

import net.pubnative.lite.sdk.models.Ad;

import java.util.ArrayList;

public final class AssetGetter implements ValueExtractor {

    public final AdParamsHolder assets;

    public AssetGetter(AdParamsHolder ads2) {
        this.assets = ads2;
    }

    @Override // app.ads.ValueExtractor
    public final Object invoke(ArrayList args, RequestContext context) {
        Ad ad = (Ad) args.get(0);
        String key = (String) args.get(1);
        // Throws NullPointerException if the holder is null, before the ad is read.
        this.assets.getClass();
        return ad.getAsset(key);
    }
}
