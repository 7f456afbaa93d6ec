/*
 * Exposes the ad parameters of an AdParams object, passed as the first list element, through the
 * generic ValueExtractor call.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class AdParamsFunction implements ValueExtractor {
    public final AdParamsHolder owner;

    public AdParamsFunction(AdParamsHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList argList, RequestContext requestContext) {
        // An empty list throws IndexOutOfBoundsException, and a first element that is not an
        // AdParams throws ClassCastException.
        return ((AdParams) argList.get(0)).getAdParams();
    }
}
