/*
 * Puts a ChartboostDelegateWrapper built around the current delegate in place of Chartboost's
 * global delegate.
 */
package app.ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateFunction implements ValueExtractor {
    public final ChartboostAdapter delegateHolder;

    public ChartboostDelegateFunction(ChartboostAdapter chartboostAdapter) {
        this.delegateHolder = chartboostAdapter;
    }

    @Override
    public final Object apply(ArrayList arrayList, RequestContext requestContext) {
        this.delegateHolder.getClass();
        // Reads the installed delegate, which may be null, before replacing it, so the wrapper is
        // built around it.
        ChartboostDelegate delegate = (ChartboostDelegate) (Object) Chartboost.getDelegate();
        Chartboost.setDelegate(new ChartboostDelegateWrapper(delegate));
        // Returns null because the static delegate swap is the whole effect.
        return null;
    }
}
