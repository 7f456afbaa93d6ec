/*
 * Returns the extras of the RewardVideoAD in the first argument slot; the context is unused, and
 * the holder only has to be non-null.
 */
package app.ads;

import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.util.ArrayList;

public final class RewardVideoExtsExtractor implements ResultExtractor {
    public final GdtHolder source;

    public RewardVideoExtsExtractor(GdtHolder gdtHolder) {
        this.source = gdtHolder;
    }

    @Override
    public final Object extract(ArrayList args, ExtractContext context) {
        RewardVideoAD rewardVideoAD = (RewardVideoAD) args.get(0);
        this.source.getClass();
        return rewardVideoAD.getExts();
    }
}
