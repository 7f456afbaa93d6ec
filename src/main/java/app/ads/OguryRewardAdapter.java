/*
 * Descriptor for the OguryReward class. Its identifier and label are fixed strings, and each
 * getProvider call builds a new RewardedAdHolder from another fixed string.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.ad.OguryReward;

public final class OguryRewardAdapter extends Descriptor {
    @Override
    public final String getIdentifier() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class resolveClass() {
        return OguryReward.class;
    }

    @Override
    public final String getLabel() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Adapter getProvider() {
        return new RewardedAdHolder(StringFog.decrypt("", ""));
    }
}
