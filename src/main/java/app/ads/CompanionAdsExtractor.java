/*
 * Reads the companion ads of a VAST Creative: list element 0 is cast to Creative and
 * getCompanionAds is returned.
 */
package app.ads;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Creative;

public final class CompanionAdsExtractor implements ResultExtractor {
    public final CreativeAccessor owner;

    public CompanionAdsExtractor(CreativeAccessor owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext callback) {
        Creative creative = (Creative) list.get(0);
        this.owner.getClass();
        return creative.getCompanionAds();
    }

}
