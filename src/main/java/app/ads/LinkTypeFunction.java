/*
 * Returns the link type of a CampaignEx object given as the first list element, through the
 * ValueExtractor interface.
 */
package app.ads;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class LinkTypeFunction implements ValueExtractor {
    public final CampaignProvider owner;

    public LinkTypeFunction(CampaignProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList campaignList, RequestContext requestContext) {
        // An empty list or a wrong element type throws here. No other element is read.
        return ((CampaignEx) campaignList.get(0)).getLinkType();
    }
}
