/*
 * Returns the placement type of the ImpressionData passed as the first argument.
 */
package app.ads;

import com.fyber.fairbid.ads.ImpressionData;

import java.util.ArrayList;

public final class ImpressionPlacementGetter implements ValueExtractor {

    public final FairBidContext source;

    public ImpressionPlacementGetter(FairBidContext fairBidAdapter) {
        this.source = fairBidAdapter;
    }

    @Override // app.ads.ValueExtractor
    public final Object invoke(ArrayList args, RequestContext context) {
        // Casts argument 0, so a different type throws ClassCastException.
        ImpressionData impressionData = (ImpressionData) args.get(0);
        this.source.getClass();
        return impressionData.getPlacementType();
    }
}
