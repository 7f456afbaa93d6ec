/*
 * Sets the TJPlacementVideoListener in argument 1 on the TJPlacement in argument 0 and returns
 * null, so the call yields no value; the handler is only null-checked through getClass, and the
 * request context goes unused.
 */
package app.ads;

import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementVideoListener;

import java.util.ArrayList;

public final class TapjoyVideoListenerSetter implements ResultExtractor {
    public final TapjoySource handler;

    public TapjoyVideoListenerSetter(TapjoySource tapjoySource) {
        this.handler = tapjoySource;
    }

    @Override
    public final Object execute(ArrayList arrayList, RequestContext requestContext) {
        TJPlacement tJPlacement = (TJPlacement) arrayList.get(0);
        TJPlacementVideoListener tJPlacementVideoListener = (TJPlacementVideoListener) arrayList.get(1);
        TapjoySource tapjoySource = this.handler;
        tapjoySource.getClass();
        tJPlacement.setVideoListener(tJPlacementVideoListener);
        return null;
    }
}
