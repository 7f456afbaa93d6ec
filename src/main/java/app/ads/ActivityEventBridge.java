/*
 * Turns ad activity, web view and view callbacks into named events that go to a Session. Each
 * callback override picks a fixed event name and calls dispatchEvent, which packs the payload, the
 * view, an optional extra object and the activity into one list. It then hands that list to
 * Session.requestAd together with the owning session and the flag given at construction. Overrides
 * whose last parameter is typed Object cast it to Activity before dispatching.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import helpers.StringBuilders;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public final class ActivityEventBridge extends AdUtils {
    /**
     * Passed as the third argument of Session.requestAd on every dispatch; the fourth argument is
     * always false here.
     */
    public final boolean flag;
    public final Session owner;

    public ActivityEventBridge(Session owner, boolean flag) {
        super(5);
        this.owner = owner;
        this.flag = flag;
    }


    // Prefixes the event name and forwards it with its arguments to the session.
    public final void dispatchEvent(String eventName, JSONObject eventData, View view, Object extra, Activity activity) {
        String prefixedEvent = StringBuilders.concat("", "", eventName);
        // The list order is fixed (data, view, extra, activity), so the receiving side can read
        // arguments by position; callbacks with no extra object put null in the third slot.
        List args = Arrays.asList(eventData, view, extra, activity);
        Session.requestAd(this.owner, prefixedEvent, this.flag, false, args);
    }

    @Override
    public final void onActivityViewRequest(JSONObject data, View view, CommandHandler2 handler, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), data, view, handler, activity);
    }

    @Override
    public final void onActivityWebAction(JSONObject data, WebView webView, WebViewBridgeClient client, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), data, webView, client, activity);
    }

    @Override
    public final void onActivityWebMessage(JSONObject data, WebView webView, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), data, webView, null, activity);
    }

    @Override
    public final void onActivityWebError(JSONObject args, WebView webView, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), args, webView, null, activity);
    }

    @Override
    public final void onActivityWebEvent(JSONObject args, WebView webView, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), args, webView, null, activity);
    }

    @Override
    public final void onWebRequest(JSONObject data, WebView webView, CommandHandler2 handler, Object target) {
        // The cast throws ClassCastException when target is not an Activity; a null target passes
        // through as a null activity.
        Activity activity = (Activity) target;
        this.dispatchEvent(StringFog.decrypt("", ""), data, webView, handler, activity);
    }

    @Override
    public final void onViewRequest(JSONObject args, View view, CommandHandler2 handler, Object target) {
        Activity activity = (Activity) target;
        this.dispatchEvent(StringFog.decrypt("", ""), args, view, handler, activity);
    }

    @Override
    public final void onWebAction(JSONObject data, WebView webView, WebViewBridgeClient client, Object target) {
        Activity activity = (Activity) target;
        this.dispatchEvent(StringFog.decrypt("", ""), data, webView, client, activity);
    }

    @Override
    public final void onActivityViewAction(Activity activity, View view, JSONObject args) {
        this.dispatchEvent(StringFog.decrypt("", ""), args, view, null, activity);
    }

    @Override
    public final void onActivityViewEvent(Activity activity, View view, JSONObject args) {
        this.dispatchEvent(StringFog.decrypt("", ""), args, view, null, activity);
    }

    @Override
    public final void onActivityWebRequest(JSONObject data, WebView webView, CommandHandler2 handler, Activity activity) {
        this.dispatchEvent(StringFog.decrypt("", ""), data, webView, handler, activity);
    }
}
