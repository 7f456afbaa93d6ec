/*
 * Intercepts each web-view and view callback, adds a payload and a timestamp to the event JSON
 * when they are missing, logs it, and forwards the same arguments to the next WebViewCallbacks.
 * Every callback runs the same three steps in the same order, so the downstream listener receives
 * the same mutated JSONObject that was logged. Forwarding goes to fallbackDelegate when it is set,
 * and otherwise to defaultListener. Subclasses supply only buildPayload, which addRequiredFields
 * calls only when a payload is absent.
 */
package app.ads;

import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import support.ValueProviderA;

public abstract class AbstractTrackingListener implements WebViewCallbacks {
    public final static String logTag = StringFog.decrypt("", "");

    /**
     * Optional next listener, and it is read again on every callback. When it is null, events go
     * to defaultListener, and reassigning it redirects later events.
     */
    public WebViewCallbacks fallbackDelegate;

    /**
     * Fallback target used whenever fallbackDelegate is null. It is built once per instance with
     * the argument 9.
     */
    public final ValueProviderA defaultListener = new ValueProviderA(9);

    /**
     * onViewEvent and onViewAction are not final, unlike the other callbacks, so a subclass may
     * override them and skip the enrichment and logging unless it calls super.
     */
    @Override
    public void onViewEvent(JSONObject event, View view, Object rewardedAd) {
        // Enrichment must come before logging and forwarding so that both see the added payload
        // and timestamp.
        addRequiredFields(event, rewardedAd);
        logEvent(StringFog.decrypt("", ""), event);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onViewEvent(event, view, rewardedAd);
    }

    @Override
    public final void onWebEvent(JSONObject event, WebView view, Object rewardedAd) {
        addRequiredFields(event, rewardedAd);
        logEvent(StringFog.decrypt("", ""), event);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onWebEvent(event, view, rewardedAd);
    }

    @Override
    public final void onWebMessage(JSONObject event, WebView view, Object rewardedAd) {
        addRequiredFields(event, rewardedAd);
        logEvent(StringFog.decrypt("", ""), event);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onWebMessage(event, view, rewardedAd);
    }

    @Override
    public final void onWebRequest(JSONObject event, WebView view, CommandHandler2 responceCallback, Object rewardedAd) {
        addRequiredFields(event, rewardedAd);
        logEvent(StringFog.decrypt("", ""), event);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onWebRequest(event, view, responceCallback, rewardedAd);
    }

    @Override
    public final void onWebError(JSONObject event, WebView view, Object rewardedAd) {
        addRequiredFields(event, rewardedAd);
        logEvent(StringFog.decrypt("", ""), event);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onWebError(event, view, rewardedAd);
    }

    @Override
    public final void onWebAction(JSONObject action, WebView view, WebViewBridgeClient jsBridge, Object rewardedAd) {
        addRequiredFields(action, rewardedAd);
        logEvent(StringFog.decrypt("", ""), action);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onWebAction(action, view, jsBridge, rewardedAd);
    }

    @Override
    public void onViewAction(JSONObject action, View view, Object rewardedAd) {
        addRequiredFields(action, rewardedAd);
        logEvent(StringFog.decrypt("", ""), action);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onViewAction(action, view, rewardedAd);
    }

    @Override
    public final void onViewRequest(JSONObject request, View view, CommandHandler2 responseCallback, Object rewardedAd) {
        addRequiredFields(request, rewardedAd);
        logEvent(StringFog.decrypt("", ""), request);

        WebViewCallbacks listener = (fallbackDelegate != null) ? fallbackDelegate : defaultListener;
        listener.onViewRequest(request, view, responseCallback, rewardedAd);
    }

    /**
     * The message starts with the runtime subclass name, and AdUtils.appendAll adds the type label
     * to it. The event object is passed separately to the logger.
     */
    public final void logEvent(String type, JSONObject o) {
        String message = AdUtils.appendAll(new StringBuilder().append(getClass().getName()), "", "", type);
        AdQualityLogger.debugWithObject(logTag, logTag, message, o, false);
    }

    /**
     * Fills only absent keys, so a payload or timestamp the caller already set is kept.
     * buildPayload is not called at all when PAYLOAD already exists.
     */
    public final void addRequiredFields(JSONObject jsonObject, Object rewardedAd) {
        try {
            if (!jsonObject.has(ReportKeys.PAYLOAD)) {
                jsonObject.put(ReportKeys.PAYLOAD, buildPayload(rewardedAd));
            }

            if (!jsonObject.has(ReportKeys.TIMESTAMP)) {
                String format = DateUtils.FORMAT;
                // The timestamp is stored as a long count of milliseconds since the epoch, not as
                // a formatted string.
                jsonObject.put(ReportKeys.TIMESTAMP, Calendar.getInstance().getTimeInMillis());
            }
        } catch (JSONException e) {
            // The JSONException is logged and swallowed, so the callback still logs and forwards
            // the event, possibly without one of the fields.
            AdQualityLogger.logError(logTag, logTag, StringFog.decrypt("", ""), e, null, false);
        }
    }

    /**
     * Its result is put under PAYLOAD as-is. With Android's JSONObject, putting a null value
     * removes the key instead of adding it.
     */
    public abstract String buildPayload(Object rewardedAd);
}
