/*
 * Returns the name of the Placement at index 0, or null when that element is null, so an absent
 * placement yields null instead of an exception.
 */
package app.ads;

import com.ironsource.mediationsdk.model.Placement;

import java.util.ArrayList;

public final class PlacementNameExtractor implements ResultExtractor {
    public final IronSourceOwner owner;

    public PlacementNameExtractor(final IronSourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        final Placement placement = (Placement) row.get(0);
        if (placement != null) {
            return placement.getPlacementName();
        }
        return null;
    }
}
