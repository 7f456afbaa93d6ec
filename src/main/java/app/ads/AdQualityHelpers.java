/*
 * Static helpers for a scripted command layer. Most read a positional argument list through
 * AdUtils.getArgument, or reach settings, config, context and the listener group through a
 * Session's inner registry (session.session). The rest read shared singletons: ConfigManager
 * settings, ConfigSingleton, TouchState, ActivityTracker and BufferValidator. Each helper copies
 * the needed reference while holding that object's lock and uses it after releasing the lock.
 * isTrackingEnabled latches a failure into BufferValidator, so once it sees a mismatch or an
 * error, later calls return false while the check setting stays enabled.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import app.booker.misc.TextBuffer;

public final class AdQualityHelpers extends AdUtils {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    /**
     * Reads argument 0 as an Integer, maps it to an ISAdQualityAdType constant with fromInt, and
     * returns the constant's name in lower case, so a constant named FOO yields "foo".
     */
    public static String getAdTypeName(ArrayList arrayList) {
        return ISAdQualityAdType.fromInt((Integer) AdUtils.getArgument(arrayList, 0, Integer.class)).name().toLowerCase();
    }

    /**
     * Returns the session's inner registry, the same object the Session-taking getters below read
     * from.
     */
    public static AdSessionRegistry getHandler(Session session) {
        return session.session;
    }

    public static BridgeCommandHandler createContainer() {
        return new BridgeCommandHandler();
    }

    /**
     * Nothing is registered when argument 0 comes back null. Otherwise the record, the context and
     * the session are bound into a CallbackBinding, which is appended to the registry's listener
     * group.
     */
    public static void registerListener(Session session, Context2 context2, ArrayList arrayList) {
        AdNetworkRecord adNetworkRecord = (AdNetworkRecord) AdUtils.getArgument(arrayList, 0, AdNetworkRecord.class);
        if (adNetworkRecord != null) {
            CallbackBinding binding = new CallbackBinding(adNetworkRecord, context2, session);
            session.session.listenerGroup.listeners.add(binding);
        }
    }

    public static void invokeCallback(Session session, ArrayList arrayList) {
        // Argument 0 is the event name and argument 1 the JSON payload, both passed to the
        // session's own dispatchEvent.
        session.dispatchEvent((String) AdUtils.getArgument(arrayList, 0, String.class), (JSONObject) AdUtils.getArgument(arrayList, 1, JSONObject.class));
    }

    /**
     * Unlike invokeCallback, this reports to the process-wide sink held by ConfigSingleton rather
     * than to a session.
     */
    public static void dispatchEvent(ArrayList arrayList) {
        String str = (String) AdUtils.getArgument(arrayList, 0, String.class);
        List arguments = AdUtils.getListArgument(arrayList, 1);
        ConfigSingleton configSingleton = ConfigSingleton.getInstance();
        EventSink sink;
        // The sink is read under the singleton's lock, but report runs after the lock is released;
        // a null sink silently drops the event.
        synchronized (configSingleton) {
            sink = configSingleton.eventSink;
        }
        if (sink != null) {
            sink.report(str, arguments);
        }
    }

    /**
     * With the check setting off, tracking is always on. With it on, the text of the validator's
     * expected buffer is compared with the text of the buffer in the current SDK state.
     */
    public static boolean isTrackingEnabled() {
        if (!ConfigManager.getSettings().isCheckEnabled()) {
            return true;
        }
        BufferValidator validator = BufferValidator.INSTANCE;
        // Once failed is set, or when no expected buffer has been stored, this returns false
        // without comparing.
        if (validator.failed || validator.expectedBuffer == null) {
            return false;
        }
        try {
            boolean matches = false;
            TextBuffer textBuffer = validator.expectedBuffer;
            AdQualitySdkHolder adQualitySdkHolder = AdQualitySdkHolder.INSTANCE;
            SdkState sdkState = adQualitySdkHolder.sdk;
            // A missing SDK state or buffer leaves matches false, which counts as a mismatch.
            TextBuffer current = sdkState == null ? null : sdkState.getBuffer();
            if (textBuffer != null && current != null) {
                matches = current.getText().equals(textBuffer.getText());
            }
            // A mismatch sets failed, so every later call stops at the check above.
            if (!matches) {
                validator.failed = true;
            }
            return matches;
        } catch (Exception e) {
            String str = BufferValidator.TAG;
            AdQualityLogger.logError(str, str, StringFog.decrypt("", ""), e, null, false);
            validator.failed = true;
            return false;
        }
    }

    public static boolean isDebugMode() {
        return ConfigManager.getSettings().debugMode;
    }

    /**
     * Wall-clock milliseconds from a default-zone Calendar.
     */
    public static long getCurrentTimeMillis() {
        String str = ClientConstants.KEY;
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String getSdkVersion() {
        return IronSourceAdQuality.getSDKVersion();
    }

    public static String getSessionId() {
        ConfigSettings settings = ConfigManager.getSettings();
        JSONObject json;
        synchronized (settings) {
            json = settings.json;
        }
        // optBoolean yields false for a missing key, so the session ID is returned only when the
        // flag is present and true and a callback is set; every other case returns null.
        if (json.optBoolean(settings.serverKey)) {
            SessionInfo sessionInfo = settings.callback;
            if (sessionInfo != null) {
                return sessionInfo.sessionId;
            }
            return null;
        }
        return null;
    }

    /**
     * The latest touch point is taken under the TouchState lock; its time field is read after the
     * lock is released.
     */
    public static long getTimestamp() {
        TouchState touchState = TouchState.getInstance();
        TouchPoint touchPoint;
        synchronized (touchState) {
            touchPoint = touchState.current;
        }
        return touchPoint.time;
    }

    public static JSONObject getSessionInfo() {
        TouchState touchState = TouchState.getInstance();
        TouchPoint touchPoint;
        synchronized (touchState) {
            touchPoint = touchState.current;
        }
        // The JSON holds the x, y, time and action of the latest touch point, built by
        // AdConstants.buildTouchJson.
        return AdConstants.buildTouchJson(touchPoint.x, touchPoint.y, touchPoint.time, touchPoint.action);
    }

    public static JSONObject getConfigJson() {
        JsonConfig config = ConfigManager.getSettings().nestedConfig;
        JSONObject jSONObject;
        synchronized (config) {
            jSONObject = config.json;
        }
        // Returns the nested config's JSONObject reference itself, so callers share that object
        // with the config.
        return jSONObject;
    }

    public static Activity getCurrentActivity() {
        return ActivityTracker.getInstance().getCurrentActivity();
    }

    public static double getSampleRate() {
        ConfigSettings settings = ConfigManager.getSettings();
        JSONObject json;
        synchronized (settings) {
            json = settings.json;
        }
        // Defaults to 1.0 when gdprKey is missing or holds a non-numeric value.
        return json.optDouble(settings.gdprKey, 1.0d);
    }

    public static String getAppId(Session session) {
        return session.session.settings.getAppId();
    }

    public static String getAppKey(Session session) {
        return session.session.settings.getAppKey();
    }

    public static JSONObject getLogJson() {
        ConfigSettings settings = ConfigManager.getSettings();
        JSONObject jSONObject;
        synchronized (settings) {
            jSONObject = settings.json;
        }
        // Unlike getConfigJson, the settings JSON is passed through AdConstants.copyJson with
        // false rather than returned as is.
        return AdConstants.copyJson(jSONObject, false);
    }

    public static RevenueData createDeviceInfo() {
        return new RevenueData();
    }

    public static String getPublisherId(Session session) {
        return session.session.config.publisherId;
    }

    public static AdTracker createTracker() {
        return new AdTracker();
    }

    public static Context getAppContext(Session session) {
        return session.session.context;
    }

    public static void logMessage(ArrayList arrayList) {
        String str = StringFog.decrypt("", "");
        // The same string is passed as both tag arguments, and argument 0 is the message.
        AdQualityLogger.info(str, str, (String) AdUtils.getArgument(arrayList, 0, String.class), true);
    }

    public static ObjectPool createPool() {
        // Every call builds a new pool with 18.
        return new ObjectPool(18);
    }

    public static String getAdUnitId(Session session) {
        return session.session.config.adUnitId;
    }

    public AdQualityHelpers(int i) {
        super(i);
    }
}
