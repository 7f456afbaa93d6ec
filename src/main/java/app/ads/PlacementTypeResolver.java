/*
 * Maps the placement type string in argument 0 to a HyprMX PlacementType constant, returning null
 * for any string that matches none of the four cases.
 */
package app.ads;

import com.hyprmx.android.sdk.placement.PlacementType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class PlacementTypeResolver implements ResultExtractor {
    public final PlacementMapper mapper;

    public PlacementTypeResolver(PlacementMapper placementMapper) {
        this.mapper = placementMapper;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        // A null argument throws on hashCode instead of returning null.
        String placementType = (String) args.get(0);
        this.mapper.getClass();
        // The hash code narrows the string to a single candidate, and equals confirms it because
        // distinct strings can share a hash; a colliding but different string falls through to
        // null.
        switch (placementType.hashCode()) {
            case -1617199657:
                if (placementType.equals(StringFog.decrypt("", ""))) {
                    return PlacementType.INVALID;
                }
                break;
            case -1372958932:
                if (placementType.equals(StringFog.decrypt("", ""))) {
                    return PlacementType.INTERSTITIAL;
                }
                break;
            case -65580248:
                if (placementType.equals(StringFog.decrypt("", ""))) {
                    return PlacementType.NOT_INITIALIZED;
                }
                break;
            case 543046670:
                if (placementType.equals(StringFog.decrypt("", ""))) {
                    return PlacementType.REWARDED;
                }
                break;
        }
        return null;
    }
}
