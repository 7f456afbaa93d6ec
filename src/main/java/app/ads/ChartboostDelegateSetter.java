/*
 * ValueExtractor that installs the ChartboostDelegate at index 0 as Chartboost's delegate and
 * returns null.
 */
package app.ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateSetter implements ValueExtractor {
    public final ChartboostContext delegate;

    public ChartboostDelegateSetter(ChartboostContext chartboostContext) {
        this.delegate = chartboostContext;
    }

    @Override
    public Object invoke(ArrayList arrayList, RequestContext requestContext) {
        ChartboostDelegate chartboostDelegate = (ChartboostDelegate) arrayList.get(0);
        this.delegate.getClass();
        // This is a static call, so it is not tied to this instance or to the request context.
        Chartboost.setDelegate(chartboostDelegate);
        return null;
    }
}
