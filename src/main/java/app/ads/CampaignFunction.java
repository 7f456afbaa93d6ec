/*
 * Adapter that reads an MTGRewardVideoActivity at argument index 0 and returns its getCampaignEx()
 * result.
 */
package app.ads;

import com.mintegral.msdk.reward.player.MTGRewardVideoActivity;

import java.util.ArrayList;

public final class CampaignFunction implements ResultExtractor {
    public final CampaignProvider owner;

    public CampaignFunction(CampaignProvider owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList arrayList, ExtractContext extractContext) {
        MTGRewardVideoActivity mTGRewardVideoActivity = (MTGRewardVideoActivity) arrayList.get(0);
        // Only dereferences owner, so a null owner throws NullPointerException.
        this.owner.getClass();
        return mTGRewardVideoActivity.getCampaignEx();
    }
}
