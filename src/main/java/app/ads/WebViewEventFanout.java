/*
 * Each of the eight callbacks calls the primary first and posts afterwards, so if the primary
 * throws, the secondary never receives that event. Each callback posts its own task type, which
 * carries the secondary adapter and every argument so the matching method can be replayed later.
 */
package app.ads;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

// Calls the primary adapter directly and hands the same call for the secondary one to the task executor.
public final class WebViewEventFanout extends AdUtils {
    public final WebViewEventAdapter primary;
    public final WebViewEventAdapter secondary;

    public WebViewEventFanout(WebViewEventAdapter webViewEventAdapter, WebViewEventAdapter webViewEventAdapter2) {
        // Hands 4 to the AdUtils constructor, as AdQualityHelpers hands on its own value.
        super(4);
        this.primary = webViewEventAdapter;
        this.secondary = webViewEventAdapter2;
    }

    @Override
    public final void onBridgeEvent(JSONObject jSONObject, WebView webView, WebViewBridgeClient webViewBridgeClient, View view) {
        // The client and view travel with the task unchanged, so the secondary receives the very
        // same objects the primary was given.
        this.primary.onBridgeEvent(jSONObject, webView, webViewBridgeClient, view);
        TaskExecutor.post(new BridgeEventTask(this.secondary, jSONObject, webView, webViewBridgeClient, view));
    }

    @Override
    public final void onCommandEvent(JSONObject jSONObject, WebView webView, CommandHandler2 commandHandler2, View view) {
        // The command handler is passed on to the secondary task along with the JSON and views.
        this.primary.onCommandEvent(jSONObject, webView, commandHandler2, view);
        TaskExecutor.post(new CommandEventTask(this.secondary, jSONObject, webView, commandHandler2, view));
    }

    @Override
    public final void onWebViewMessage(JSONObject jSONObject, WebView webView, View view) {
        // The primary sees the message before the secondary task is even queued.
        this.primary.onWebViewMessage(jSONObject, webView, view);
        TaskExecutor.post(new WebViewMessageTask(this.secondary, jSONObject, webView, view));
    }

    @Override
    public final void onWebViewEvent(JSONObject jSONObject, WebView webView, View view) {
        // Posted only after the primary returns, so the secondary always runs later than the
        // primary for the same event.
        this.primary.onWebViewEvent(jSONObject, webView, view);
        TaskExecutor.post(new WebViewEventTask(this.secondary, jSONObject, webView, view));
    }

    @Override
    public final void onWebViewUpdate(JSONObject jSONObject, WebView webView, View view) {
        // The same JSON object goes to both adapters.
        this.primary.onWebViewUpdate(jSONObject, webView, view);
        TaskExecutor.post(new WebViewUpdateTask(this.secondary, jSONObject, webView, view));
    }

    @Override
    public final void onWebViewState(JSONObject jSONObject, WebView webView, View view) {
        // A task is queued for each state callback, so repeated states each reach the secondary.
        this.primary.onWebViewState(jSONObject, webView, view);
        TaskExecutor.post(new WebViewStateTask(this.secondary, jSONObject, webView, view));
    }

    @Override
    public final void onCommandResult(JSONObject jSONObject, WebView webView, CommandHandler2 commandHandler2, View view) {
        // The command handler is forwarded exactly as in onCommandEvent, but in a
        // CommandResultTask.
        this.primary.onCommandResult(jSONObject, webView, commandHandler2, view);
        TaskExecutor.post(new CommandResultTask(this.secondary, jSONObject, webView, commandHandler2, view));
    }

    @Override
    public final void onWebViewSignal(JSONObject jSONObject, WebView webView, View view) {
        // The signal reaches the secondary only through the posted task, never inline.
        this.primary.onWebViewSignal(jSONObject, webView, view);
        TaskExecutor.post(new WebViewSignalTask(this.secondary, jSONObject, webView, view));
    }
}
