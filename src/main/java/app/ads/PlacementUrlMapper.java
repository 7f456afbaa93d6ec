/*
 * Returns the URL of a TJPlacementData passed as the first call argument, for ValueExtractor
 * lookups; an argument of another type throws ClassCastException.
 */
package app.ads;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class PlacementUrlMapper implements ValueExtractor {
    public final TapjoySource source;

    public PlacementUrlMapper(TapjoySource source) {
        this.source = source;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext report) {
        TJPlacementData data = (TJPlacementData) args.get(0);
        return data.getUrl();
    }
}
