/*
 * Pulls the ad type from the CampaignEx given as the first argument. The cast throws
 * ClassCastException if that argument is another type, and getClass throws on a null helper.
 */
package app.ads;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignAdTypeExtractor implements ResultExtractor {
    public final CampaignProvider helper;

    public CampaignAdTypeExtractor(CampaignProvider helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        CampaignEx campaign = (CampaignEx) args.get(0);
        helper.getClass();
        return campaign.getAdType();
    }
}
