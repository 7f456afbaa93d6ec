/*
 * Callback set for messages from web views and plain views. Each method gets a JSON payload, the
 * source view and a trailing Object. Some methods also get a WebViewBridgeClient or a
 * CommandHandler2. ActivityEventBridge overrides methods with these signatures and casts that
 * trailing object to Activity, so there it must be an Activity or null.
 */
package app.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

public interface WebViewCallbacks {
    void onWebMessage(JSONObject message, WebView webView, Object callback);

    void onWebError(JSONObject message, WebView webView, Object callback);

    void onWebAction(JSONObject message, WebView webView, WebViewBridgeClient client, Object callback);

    void onWebEvent(JSONObject message, WebView webView, Object callback);

    void onWebRequest(JSONObject message, WebView webView, CommandHandler2 handler, Object callback);

    void onViewAction(JSONObject message, View view, Object callback);

    void onViewRequest(JSONObject message, View view, CommandHandler2 handler, Object callback);

    void onViewEvent(JSONObject message, View view, Object callback);
}
