/*
 * Creates one QualitySdk session on the first init and keeps it until release. Both methods hold
 * the same lock, so init returns early while a session exists. Release clears it and resets
 * SdkState so a later init builds a new one.
 */
package app.ads;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the single {@link QualitySdk} instance.
 */
public final class AdQualitySdkHolder {
    public static final String configKey = StringFog.decrypt("", "");

    public static final AdQualitySdkHolder INSTANCE = new AdQualitySdkHolder();

    public volatile QualitySdk sdk;
    public final Object lock = new Object();

    public final void init(final Context context,
                           final String appKey) {
        synchronized (lock) {
            if (sdk != null) {
                return;
            }
            SdkConfig config = new SdkConfig(IronSourceAdQuality.getSDKVersion(), AdUtils.normalize(appKey));
            QualitySdk session = new QualitySdk(config);
            // The parsed entry goes into the session cache under key 1 before start runs, so it is
            // already in place while the session starts.
            ConfigEntry entry = ConfigEntry.parse(configKey);
            ((ConcurrentHashMap) session.cache.map).put(1, entry);
            session.start(context);
            // The field is set only after start returns, so if start throws, sdk stays null and
            // the next init tries again.
            sdk = session;
        }
    }

    public final void release() {
        synchronized (lock) {
            sdk = null;
            SdkState.INSTANCE.reset();
        }
    }
}
