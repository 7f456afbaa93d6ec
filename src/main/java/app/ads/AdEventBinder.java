/*
 * Sets a RewardedAd's event listener, taking the ad from argument 0 and the listener from argument
 * 1. Returns null because the setter yields no value.
 */
package app.ads;

import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import java.util.ArrayList;

public final class AdEventBinder implements ResultExtractor {
    public final ImpressionHolder owner;

    public AdEventBinder(ImpressionHolder impressionHolder) {
        this.owner = impressionHolder;
    }

    @Override
    public final Object extract(ArrayList arrayList, RequestContext requestContext) {
        RewardedAd ad = (RewardedAd) arrayList.get(0);
        RewardedAdEventListener listener = (RewardedAdEventListener) arrayList.get(1);
        ImpressionHolder impressionHolder = this.owner;
        // Only a null check: a null owner throws NullPointerException before the listener is set.
        impressionHolder.getClass();
        ad.setAdEventListener(listener);
        return null;
    }
}
