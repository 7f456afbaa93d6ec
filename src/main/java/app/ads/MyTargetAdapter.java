/*
 * Adapter for one ad SDK that resolves string keys to the SDK's classes, reports the SDK version
 * and registers one value extractor. findClassByKey compares the key against twenty of the static
 * keys in a fixed order. getSdkVersion reads a static version field, first with plain reflection
 * and then through ReflectionHelper, and returns null if both attempts fail. createFactoryMap
 * binds the last key, factoryKey, to a RewardTypeExtractor2 that refers back to this adapter.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.my.target.ads.BaseInterstitialAd;
import com.my.target.ads.InterstitialAd;
import com.my.target.ads.MyTargetView;
import com.my.target.ads.Reward;
import com.my.target.ads.RewardedAd;
import com.my.target.common.BaseAd;
import com.my.target.common.CustomParams;
import com.my.target.common.MyTargetActivity;
import com.my.target.common.MyTargetConfig;
import com.my.target.common.MyTargetManager;
import com.my.target.common.MyTargetVersion;
import com.my.target.common.models.AudioData;
import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;

import java.util.HashMap;
import java.util.Objects;

public final class MyTargetAdapter extends Adapter {

    /**
     * The keys are decoded once at class load. findClassByKey uses every key except factoryKey,
     * which names the single factory entry.
     */
    public static final String configClassKey = StringFog.decrypt("", "");
    public static final String managerClassKey = StringFog.decrypt("", "");
    public static final String versionClassKey = StringFog.decrypt("", "");
    public static final String activityClassKey = StringFog.decrypt("", "");
    public static final String activityAliasClassKey = StringFog.decrypt("", "");
    public static final String activityEngineClassKey = StringFog.decrypt("", "");
    public static final String baseAdClassKey = StringFog.decrypt("", "");
    public static final String videoDataClassKey = StringFog.decrypt("", "");
    public static final String imageDataClassKey = StringFog.decrypt("", "");
    public static final String audioDataClassKey = StringFog.decrypt("", "");
    public static final String baseInterstitialAdClassKey = StringFog.decrypt("", "");
    public static final String interstitialAdClassKey = StringFog.decrypt("", "");
    public static final String interstitialAdListenerClassKey = StringFog.decrypt("", "");
    public static final String rewardClassKey = StringFog.decrypt("", "");
    public static final String rewardedAdClassKey = StringFog.decrypt("", "");
    public static final String rewardedAdListenerClassKey = StringFog.decrypt("", "");
    public static final String customParamsClassKey = StringFog.decrypt("", "");
    public static final String myTargetViewClassKey = StringFog.decrypt("", "");
    public static final String adSizeClassKey = StringFog.decrypt("", "");
    public static final String myTargetViewListenerClassKey = StringFog.decrypt("", "");
    public static final String factoryKey = StringFog.decrypt("", "");

    /**
     * sdkUnionVersion is handed unchanged to Adapter.
     */
    public MyTargetAdapter(String sdkUnionVersion) {
        super(sdkUnionVersion);
    }

    @Override
    public String getSdkVersion() {
        //first approach (reflection)
        try {
            // getDeclaredField finds only fields declared on MyTargetVersion itself, and get(null)
            // requires a static field. Any exception, such as a missing field, denied access or a
            // failed cast, falls through to the second attempt.
            return (String) MyTargetVersion.class.getDeclaredField(StringFog.decrypt("", "")).get(null);
        } catch (Exception ignored) {
        }
        //second approach (shared reflection helper)
        try {
            // The second attempt uses the shared ReflectionHelper provider instance.
            // requireNonNull turns a missing instance into an exception caught below, so the
            // method returns null instead of calling findStringField.
            ReflectionHelper helper = (ReflectionHelper) ReflectionHelper.getProvider().instance;
            Class<MyTargetVersion> clazz = MyTargetVersion.class;
            String fieldName = StringFog.decrypt("", "");
            Objects.requireNonNull(helper);
            return ReflectionHelper.findStringField(null, clazz, fieldName);
        } catch (Exception ignored) {
        }

        // Reached only when both attempts threw, so callers must handle a null version.
        return null;
    }

    @Override
    public HashMap createFactoryMap() {
        // Raw map with exactly one entry: factoryKey maps to a RewardTypeExtractor2 built with
        // this adapter.
        HashMap factoryMap = new HashMap();
        factoryMap.put(factoryKey, new RewardTypeExtractor2(this));
        return factoryMap;
    }

    @Override
    public Class findClassByKey(String key) {
        // Keys are compared with equals, so a null key throws NullPointerException. The first
        // matching branch wins, and a key that matches nothing returns null.
        if (key.equals(myTargetViewClassKey)) {
            return MyTargetView.class;
        }
        if (key.equals(adSizeClassKey)) {
            return MyTargetView.AdSize.class;
        }
        if (key.equals(myTargetViewListenerClassKey)) {
            return MyTargetView.MyTargetViewListener.class;
        }
        if (key.equals(rewardClassKey)) {
            return Reward.class;
        }
        if (key.equals(customParamsClassKey)) {
            return CustomParams.class;
        }
        if (key.equals(rewardedAdClassKey)) {
            return RewardedAd.class;
        }
        if (key.equals(rewardedAdListenerClassKey)) {
            return RewardedAd.RewardedAdListener.class;
        }
        if (key.equals(videoDataClassKey)) {
            return VideoData.class;
        }
        if (key.equals(interstitialAdClassKey)) {
            return InterstitialAd.class;
        }
        if (key.equals(interstitialAdListenerClassKey)) {
            return InterstitialAd.InterstitialAdListener.class;
        }
        if (key.equals(baseInterstitialAdClassKey)) {
            return BaseInterstitialAd.class;
        }
        if (key.equals(baseAdClassKey)) {
            return BaseAd.class;
        }
        if (key.equals(audioDataClassKey)) {
            return AudioData.class;
        }
        if (key.equals(imageDataClassKey)) {
            return ImageData.class;
        }
        // Two different keys, activityClassKey and activityAliasClassKey, both resolve to
        // MyTargetActivity.
        if (key.equals(activityClassKey) || key.equals(activityAliasClassKey)) {
            return MyTargetActivity.class;
        }
        if (key.equals(activityEngineClassKey)) {
            return MyTargetActivity.ActivityEngine.class;
        }
        if (key.equals(configClassKey)) {
            return MyTargetConfig.class;
        }
        if (key.equals(managerClassKey)) {
            return MyTargetManager.class;
        }
        if (key.equals(versionClassKey)) {
            return MyTargetVersion.class;
        }
        return null;
    }
}
