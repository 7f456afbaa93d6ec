/*
 * Sets the listener from the second argument on the rewarded ad from the first argument and
 * returns null; a null owner throws before the ad is touched.
 */
package app.ads;

import com.ogury.ad.OguryRewardedAd;
import com.ogury.ad.OguryRewardedAdListener;

import java.util.ArrayList;

public final class RewardedListenerSetter implements ValueExtractor {

    public final RewardedAdHolder owner;

    public RewardedListenerSetter(RewardedAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext ctx) {
        OguryRewardedAd rewardedAd = (OguryRewardedAd) args.get(0);
        OguryRewardedAdListener listener = (OguryRewardedAdListener) args.get(1);
        this.owner.getClass();
        rewardedAd.setListener(listener);
        return null;
    }
}
