/*
 * Returns the icon URL of the CampaignEx at index 0 of the row. If the first element is another
 * type, the cast throws ClassCastException.
 */
package app.ads;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.ArrayList;

public final class IconUrlGetter implements ResultExtractor {
    public final CampaignProvider owner;

    public IconUrlGetter(final CampaignProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final CampaignEx campaignEx = (CampaignEx) row.get(0);
        return campaignEx.getIconUrl();
    }
}
