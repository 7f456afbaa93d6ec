/*
 * Returns the listener currently set on a RewardedVideoAd taken from the first argument through
 * AdUtils.getArg; the owner is checked for null before the argument is read.
 */
package app.ads;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

public final class RewardedVideoListenerGetter implements ValueExtractor {

    public final NativeAdHolder owner;

    public RewardedVideoListenerGetter(NativeAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        this.owner.getClass();
        RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) AdUtils.getArg(args, 0, RewardedVideoAd.class);
        return rewardedVideoAd.getRewardedVideoAdListener();
    }
}
