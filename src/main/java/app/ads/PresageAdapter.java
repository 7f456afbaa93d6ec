/*
 * Adapter for the Presage SDK that reports the SDK version, supplies three handlers under fixed
 * keys, and maps string keys to the SDK classes. The version is read first by reflection from a
 * class named at runtime, and only if that fails from PresageSdk directly. getSdkVersion then
 * keeps just the part before the first separator. Each call to getHandlers builds fresh handler
 * objects bound to this adapter.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class PresageAdapter extends Adapter {
    /**
     * These are the keys under which getHandlers stores its three handlers.
     */
    public static final String firstHandlerKey = StringFog.decrypt("", "");
    public static final String secondHandlerKey = StringFog.decrypt("", "");
    public static final String thirdHandlerKey = StringFog.decrypt("", "");
    /**
     * These are the lookup keys accepted by classForKey. The two interstitial keys map to one
     * class, and the two ui keys map to another.
     */
    public static final String interstitialAlt = StringFog.decrypt("", "");
    public static final String interstitial = StringFog.decrypt("", "");
    public static final String ui = StringFog.decrypt("", "");
    public static final String uiAlt = StringFog.decrypt("", "");
    public static final String ogury = StringFog.decrypt("", "");
    public static final String presage = StringFog.decrypt("", "");
    public static final String presageSdk = StringFog.decrypt("", "");
    public static final String pInterstitial = StringFog.decrypt("", "");
    public static final String interstitialCallback = StringFog.decrypt("", "");
    public static final String optinVideo = StringFog.decrypt("", "");
    public static final String optinVideoCallback = StringFog.decrypt("", "");
    public static final String rewardItem = StringFog.decrypt("", "");
    public static final String adConfig = StringFog.decrypt("", "");

    public PresageAdapter(String registry) {
        super(registry);
    }

    @Override
    public final String getSdkVersion() {
        String rawVersion = fetchSdkVersion();
        // Only the first piece of the split is kept. If the separator does not occur, the whole
        // raw version is returned, and a null raw version stays null.
        return rawVersion != null
                ? rawVersion.split(StringFog.decrypt("", ""))[0]
                : null;
    }

    @Override
    public final String fetchSdkVersion() {
        String version = null;
        try {
            // Any failure here, such as a missing class or method or a non-String result, falls
            // through to the direct PresageSdk call.
            Class<?> cls = Class.forName(StringFog.decrypt("", ""));
            Method getVersion = cls.getMethod(StringFog.decrypt("", ""));
            return (String) getVersion.invoke(null);
        } catch (Exception ignored) {
            try {
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable ignoredToo) {
                return version;
            }
        }
    }


    @Override
    public final HashMap getHandlers() {
        // A new map and new handlers are made on every call, and nothing is cached.
        HashMap handlers = new HashMap();

        PresageHandler presageHandler = new PresageHandler(this);
        handlers.put(firstHandlerKey, presageHandler);

        PresageSdkHandler presageSdkHandler = new PresageSdkHandler(this);
        handlers.put(secondHandlerKey, presageSdkHandler);

        OptinVideoCallbackBinder optinVideoCallbackHandler = new OptinVideoCallbackBinder(this);
        handlers.put(thirdHandlerKey, optinVideoCallbackHandler);

        return handlers;
    }

    @Override
    public final Class classForKey(String type) {
        // Keys are compared exactly with equals, and a null type throws NullPointerException here.
        if (type.equals(interstitialAlt) || type.equals(interstitial)) {
            return InterstitialActivity.class;
        }
        if (type.equals(ui) || type.equals(uiAlt)) {
            return io.presage.interstitial.ui.InterstitialActivity.class;
        }
        if (type.equals(ogury)) {
            return Ogury.class;
        }
        if (type.equals(presage)) {
            return Presage.class;
        }
        if (type.equals(presageSdk)) {
            return PresageSdk.class;
        }
        if (type.equals(pInterstitial)) {
            return PresageInterstitial.class;
        }
        if (type.equals(interstitialCallback)) {
            return PresageInterstitialCallback.class;
        }
        if (type.equals(optinVideo)) {
            return PresageOptinVideo.class;
        }
        if (type.equals(optinVideoCallback)) {
            return PresageOptinVideoCallback.class;
        }
        if (type.equals(rewardItem)) {
            return RewardItem.class;
        }
        if (type.equals(adConfig)) {
            return AdConfig.class;
        }
        // Unknown keys yield null, so callers must handle a missing class.
        return null;
    }
}
