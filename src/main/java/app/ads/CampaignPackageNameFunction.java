/*
 * Returns the package name of a Mintegral CampaignEx passed as the first argument, and fails if
 * the stored provider is null.
 */
package app.ads;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class CampaignPackageNameFunction implements ValueExtractor {
    public final CampaignProvider campaignHelper;

    public CampaignPackageNameFunction(CampaignProvider campaignProvider) {
        this.campaignHelper = campaignProvider;
    }

    @Override
    public final Object apply(ArrayList arrayList, RequestContext requestContext) {
        // Needs at least one argument whose first element is a CampaignEx, or the index or cast
        // throws.
        CampaignEx campaignEx = (CampaignEx) arrayList.get(0);
        this.campaignHelper.getClass();
        return campaignEx.getPackageName();
    }
}
