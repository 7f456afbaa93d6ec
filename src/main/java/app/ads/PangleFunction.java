/*
 * One ValueExtractor serves several banner, reward-item and ad calls, chosen by a type code fixed
 * at construction. Each case casts the first list element to the type its call needs, and only the
 * listener setter reads a second element.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.api.PangleAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;

import java.util.ArrayList;

public final class PangleFunction implements ValueExtractor {
    /**
     * 0 returns the banner view, 1 sets the banner interaction listener, 2 returns the reward
     * name, and 3 returns the reward amount. Any other value reads the media extra info.
     */
    public final int type;
    public final PangleOwner owner;

    public PangleFunction(PangleOwner owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public Object apply(ArrayList argList, RequestContext requestContext) {
        // Every case returns directly, so there is no fall-through. For example, type 3 with a
        // PAGRewardItem returns its amount boxed, while type 7 skips the switch and reaches the
        // final line.
        switch (type) {
            case 0:
                return ((PAGBannerAd) argList.get(0)).getBannerView();
            case 1:
                ((PAGBannerAd) argList.get(0)).setAdInteractionListener((PAGBannerAdInteractionListener) argList.get(1));
                // The setter case needs a second element and returns null.
                return null;
            case 2:
                return ((PAGRewardItem) argList.get(0)).getRewardName();
            case 3:
                return ((PAGRewardItem) argList.get(0)).getRewardAmount();
        }

        // This default path casts the first element to PangleAd, so an object of another type
        // throws ClassCastException.
        return ((PangleAd) argList.get(0)).getMediaExtraInfo();
    }
}
