/*
 * ValueExtractor that returns the placement controller of the HyprMXController at index 0. The
 * cast runs before the mapper's getClass() null check, so a wrong argument type fails first with
 * ClassCastException.
 */
package app.ads;

import com.hyprmx.android.sdk.core.HyprMXController;

import java.util.ArrayList;

public final class PlacementControllerGetter implements ValueExtractor {
    public final PlacementMapper delegate;

    public PlacementControllerGetter(PlacementMapper placementMapper) {
        this.delegate = placementMapper;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        PlacementMapper placementMapper = this.delegate;
        HyprMXController hyprMXController = (HyprMXController) arrayList.get(0);
        placementMapper.getClass();
        return hyprMXController.getPlacementController();
    }
}
