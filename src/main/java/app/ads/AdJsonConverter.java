/*
 * Returns the JSON form of the ad passed as the first argument, or null if serializing throws any
 * exception. The helper is touched only by getClass, which throws on null.
 */
package app.ads;

import java.util.ArrayList;

public final class AdJsonConverter implements ResultExtractor {
    public final AdParamsHolder helper;

    public AdJsonConverter(AdParamsHolder helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        net.pubnative.lite.sdk.models.Ad ad = (net.pubnative.lite.sdk.models.Ad) args.get(0);
        helper.getClass();
        try {
            return ad.toJson();
        } catch (Exception e) {
            return null;
        }
    }
}
