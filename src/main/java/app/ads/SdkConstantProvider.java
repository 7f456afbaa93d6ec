/*
 * Returns the static field d of com.chartboost.sdk.g, ignoring the arguments and request context.
 * The bridge is read only for a null check.
 */
package app.ads;

import java.util.ArrayList;

public final class SdkConstantProvider implements ResultExtractor {
    public final ChartboostBridge bridge;

    public SdkConstantProvider(ChartboostBridge chartboostBridge) {
        this.bridge = chartboostBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        ChartboostBridge chartboostBridge = this.bridge;
        chartboostBridge.getClass();
        return com.chartboost.sdk.g.d;
    }
}
