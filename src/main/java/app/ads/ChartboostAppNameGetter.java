/*
 * Returns the app name of the CBInPlay in argument 0; the owner is touched only by getClass, which
 * throws if it is null, and the request context is not used.
 */
package app.ads;

import com.chartboost.sdk.InPlay.CBInPlay;

import java.util.ArrayList;

public final class ChartboostAppNameGetter implements ResultExtractor {
    public final ChartboostSource owner;

    public ChartboostAppNameGetter(ChartboostSource chartboostSource) {
        this.owner = chartboostSource;
    }

    @Override
    public final Object execute(ArrayList arrayList, RequestContext requestContext) {
        CBInPlay cBInPlay = (CBInPlay) arrayList.get(0);
        this.owner.getClass();
        return cBInPlay.getAppName();
    }
}
