/*
 * A single ResultExtractor whose behavior is chosen by kind, fixed at construction. Kind 0 builds
 * a FacebookAdTracker over a weak map and the request context, 1 returns the SDK's dynamic loader,
 * 2 sets an interstitial listener, 3 and 4 return constant strings, and every other kind returns
 * the placement ID of the first argument.
 */
package app.ads;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class FacebookAdFunction implements ResultExtractor {
    public final int kind;
    public final FacebookAdSource owner;

    public FacebookAdFunction(FacebookAdSource facebookAdSource, int i) {
        this.kind = i;
        this.owner = facebookAdSource;
    }

    /**
     * Expects the interstitial at index 0 and its listener at index 1; it returns null, because
     * setting a listener yields no value.
     */
    private final Object setListener(ArrayList arrayList, RequestContext requestContext) {
        InterstitialAd interstitialAd = (InterstitialAd) arrayList.get(0);
        InterstitialAdListener interstitialAdListener = (InterstitialAdListener) arrayList.get(1);
        this.owner.getClass();
        interstitialAd.setAdListener(interstitialAdListener);
        return null;
    }

    @Override
    public final Object invoke(ArrayList arrayList, RequestContext requestContext) {
        com.facebook.ads.Ad ad;
        // Kind 5 casts to the Ad interface and any other unlisted kind casts to AdView, and both
        // end at getPlacementId. So kind 6 with a non-AdView argument throws ClassCastException.
        switch (this.kind) {
            case 0:
                WeakHashMap weakHashMap = (WeakHashMap) arrayList.get(0);
                FacebookAdSource facebookAdSource = this.owner;
                facebookAdSource.getClass();
                return new FacebookAdTracker(facebookAdSource, weakHashMap, requestContext);
            case 1:
                this.owner.getClass();
                return DynamicLoaderFactory.getDynamicLoader();
            case 2:
                return setListener(arrayList, requestContext);
            case 3:
                this.owner.getClass();
                return StringFog.decrypt("", "");
            case 4:
                this.owner.getClass();
                return StringFog.decrypt("", "");
            case 5:
                ad = (com.facebook.ads.Ad) arrayList.get(0);
                this.owner.getClass();
                break;
            default:
                ad = (AdView) arrayList.get(0);
                this.owner.getClass();
                break;
        }
        return ad.getPlacementId();
    }
}
