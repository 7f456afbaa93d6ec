/*
 * Pulls the ad list out of an AdSet: the first list element is cast to AdSet and its getAds result
 * is returned.
 */
package app.ads;

import com.inmobi.media.ads.network.common.model.AdSet;

import java.util.ArrayList;

public final class AdsExtractor implements ResultExtractor {
    public final AdSetAccessor owner;

    public AdsExtractor(AdSetAccessor owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext callback) {
        AdSet set = (AdSet) list.get(0);
        // Throws NullPointerException if owner is null; the returned class is not used.
        owner.getClass();
        return set.getAds();
    }

}
