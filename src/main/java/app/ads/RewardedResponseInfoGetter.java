/*
 * Extractor that returns the response info of the RewardedAd taken, type-checked by
 * AdUtils.getArgument, from the first argument slot.
 */
package app.ads;

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.util.ArrayList;

public final class RewardedResponseInfoGetter implements ValueExtractor {
    public final AdSourceOwner owner;

    public RewardedResponseInfoGetter(AdSourceOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList list, RequestContext context) {
        RewardedAd ad = (RewardedAd)AdUtils.getArgument(list, 0, RewardedAd.class);
        // owner.getClass() only forces a NullPointerException when owner is null; the owner is
        // otherwise unused.
        owner.getClass();
        return ad.getResponseInfo();
    }
}
