/*
 * Sets the click listener of an AppLovin interstitial dialog, with the dialog at argument 0 and
 * the listener at argument 1. Returns null since the setter has no result.
 */
package app.ads;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAdClickListener;

import java.util.ArrayList;

public final class ClickListenerBinder implements ResultExtractor {
    public final AppLovinBridge owner;

    public ClickListenerBinder(AppLovinBridge appLovinBridge) {
        this.owner = appLovinBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        AppLovinInterstitialAdDialog dialog = (AppLovinInterstitialAdDialog) arrayList.get(0);
        AppLovinAdClickListener listener = (AppLovinAdClickListener) arrayList.get(1);
        AppLovinBridge bridge = this.owner;
        // Used only as a null check on the bridge, which otherwise plays no part.
        bridge.getClass();
        dialog.setAdClickListener(listener);
        return null;
    }
}
