/*
 * Returns the click URL of a CampaignEx passed as the first call argument, for ValueExtractor
 * lookups; an argument of another type throws ClassCastException.
 */
package app.ads;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class ClickUrlMapper implements ValueExtractor {
    public final CampaignProvider source;

    public ClickUrlMapper(CampaignProvider source) {
        this.source = source;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext report) {
        CampaignEx data = (CampaignEx) args.get(0);
        return data.getClickURL();
    }
}
