/*
 * Installs the listener at argument 0 through the static MaioAds.setMaioAdsListener, so it is tied
 * to no single ad object, and returns null.
 */
package app.ads;

import java.util.ArrayList;

import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListenerInterface;

public final class MaioListenerBinder implements ResultExtractor {
    public final MaioBridge owner;

    public MaioListenerBinder(MaioBridge maioBridge) {
        this.owner = maioBridge;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        MaioAdsListenerInterface listener = (MaioAdsListenerInterface) arrayList.get(0);
        MaioBridge bridge = this.owner;
        bridge.getClass();
        MaioAds.setMaioAdsListener(listener);
        return null;
    }
}
