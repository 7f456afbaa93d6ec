/*
 * Reads an AdType from the first argument and returns its placement type; a missing or null first
 * element makes extract throw, and the context is not used.
 */
package app.ads;

import com.fyber.fairbid.internal.Constants;

import java.util.ArrayList;

public final class FairBidPlacementTypeResolver implements ValueExtractor
{

    public final FairBidContext groupIntSource;

    public FairBidPlacementTypeResolver(FairBidContext groupIntSource)
    {
        this.groupIntSource = groupIntSource;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext context)
    {
        Constants.AdType linkType = (Constants.AdType)args.get(0);
        this.groupIntSource.getClass();
        return linkType.getPlacementType();
    }
}
