/*
 * Ignores its inputs and returns Chartboost.isWebViewEnabled, boxed as a Boolean.
 */
package app.ads;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class WebViewEnabledGetter implements ResultExtractor {
    public final ChartboostOwner owner;

    public WebViewEnabledGetter(final ChartboostOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        return Chartboost.isWebViewEnabled();
    }
}
