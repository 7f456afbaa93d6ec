/*
 * A ResultExtractor that treats the first argument as a Vungle AdPayload.AdUnit and returns its
 * campaign; the owner is only dereferenced, so a null owner throws before the lookup.
 */
package app.ads;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class AdUnitCampaignFunction implements ResultExtractor {
    public final VungleSource owner;

    public AdUnitCampaignFunction(VungleSource vungleSource) {
        this.owner = vungleSource;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        AdPayload.AdUnit adUnit = (AdPayload.AdUnit) arrayList.get(0);
        this.owner.getClass();
        return adUnit.getCampaign();
    }
}
