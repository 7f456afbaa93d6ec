/*
 * Returns the type field of the Reward given as the first argument. The helper is copied to a
 * local and only null-checked through getClass before the read.
 */
package app.ads;

import com.my.target.ads.Reward;

import java.util.ArrayList;

public final class RewardTypeExtractor2 implements ResultExtractor {
    public final MyTargetAdapter helper;

    public RewardTypeExtractor2(MyTargetAdapter helper) {
        this.helper = helper;
    }

    @Override
    public final Object extract(ArrayList args, RequestContext ctx) {
        MyTargetAdapter helper = this.helper;
        Reward reward = (Reward) args.get(0);
        helper.getClass();
        return reward.type;
    }
}
