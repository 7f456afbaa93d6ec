/*
 * Attaches the second list element as the event listener of the first, an AppLovinNativeAdImpl,
 * and returns nothing useful.
 */
package app.ads;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;

import java.util.ArrayList;

public final class NativeAdListenerFunction implements ValueExtractor {
    public final AdViewHolder owner;

    public NativeAdListenerFunction(AdViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList listenerList, RequestContext requestContext) {
        ((AppLovinNativeAdImpl) listenerList.get(0)).setEventListener((AppLovinNativeAdEventListener) listenerList.get(1));
        // The call is made only for its effect, so null is returned. The list must hold at least
        // two elements, and the second must be an AppLovinNativeAdEventListener or null.
        return null;
    }
}
