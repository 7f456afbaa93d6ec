/*
 * Returns the name of a Placement given as the first list element, through the ValueExtractor
 * interface.
 */
package app.ads;

import com.fyber.fairbid.sdk.placements.Placement;

import java.util.ArrayList;

public final class PlacementNameFunction implements ValueExtractor {
    public final FairBidContext owner;

    public PlacementNameFunction(FairBidContext owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList instances, RequestContext requestContext) {
        // An empty list or an element that is not a Placement makes the call throw.
        return ((Placement) instances.get(0)).getName();
    }
}
