/*
 * Receives web view callbacks and forwards them to an AbstractWebViewTracker. A page start is
 * queued as a WebViewLoadTask on TaskExecutor, and a page finish makes the tracker process the
 * view again. onError splits its description into a command name and JSON parameters and routes
 * them to the tracker's view processing, command, request or message handling, or to an HTTP-style
 * dispatch. onEvent wraps a named event as a system-type JSON event and passes it to the tracker
 * with a new session.
 */
package app.ads;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;

import org.json.JSONObject;

public final class WebViewBridgeClient implements WebViewListener {

    public final AbstractWebViewTracker controller;

    public WebViewBridgeClient(AbstractWebViewTracker controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageStarted(final WebView view, String url, final boolean useQualityApi) {
        // The load work runs through TaskExecutor, not inline in the callback.
        WebViewLoadTask task = new WebViewLoadTask(this, view, url, useQualityApi);
        TaskExecutor.execute(task);
    }

    @Override
    public final void onPageFinished(final WebView view) {
        controller.processView(view);
    }

    @Override
    public final void onError(final WebView view, String failingUrl, String description) {
        // the command name precedes '?', its JSON parameters follow it
        String query = description.substring(0, description.indexOf('?'));
        String params = description.substring(description.indexOf('?') + 1);
        // Each branch compares the command name to a fixed string; a name that matches no branch
        // is ignored.
        if (query.equals(StringFog.decrypt("", ""))) {
            controller.processView(view);
        } else if (query.equals(StringFog.decrypt("", ""))) {
            // Each branch builds a new session for the same view through createSession.
            controller.handleCommand(AbstractWebViewTracker.parseJsonParam(controller, params), view, controller.createSession(view));
        } else if (query.equals(StringFog.decrypt("", ""))) {
            JSONObject data = AbstractWebViewTracker.parseJsonParam(controller, params);
            ViewAttachment attachment = controller.attachment;
            Reference reference;
            JsInterface jsInterface;
            // The JS interface comes from the attachment's reference; it is null when there is no
            // attachment, when there is no reference, or when the referent has been cleared.
            if (attachment != null && (reference = attachment.holder.reference) != null) {
                jsInterface = (JsInterface) reference.get();
            } else {
                jsInterface = null;
            }
            controller.onWebRequest(data, view, jsInterface, controller.createSession(view));
        } else if (query.equals(StringFog.decrypt("", ""))) {
            JSONObject data = AbstractWebViewTracker.parseJsonParam(controller, params);
            // The origin key is removed from the parsed parameters before they reach onWebMessage.
            data.remove(ReportKeys.KEY_ORIGIN);
            controller.onWebMessage(data, view, controller.createSession(view));
        } else if (query.equals(StringFog.decrypt("", ""))) {
            JSONObject data = AbstractWebViewTracker.parseJsonParam(controller, params);
            // Missing fields read as empty strings, since optString does not return null here.
            String url = data.optString(StringFog.decrypt("", ""));
            String header = data.optString(StringFog.decrypt("", ""));
            String method = data.optString(StringFog.decrypt("", ""));
            String body = data.optString(StringFog.decrypt("", ""));
            // Any throwable from the dispatched call is discarded, so the callback returns
            // normally even when the call fails.
            try {
                AdUtils.dispatchCall(url, header, method, body);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onEvent(WebView webView, String event) {
        try {
            // The tracker receives an object whose event key holds a nested object with the event
            // name and the system event type, keyed by ReportKeys constants.
            JSONObject system = new JSONObject();
            system.put(ReportKeys.KEY_EVENT_NAME, event);
            system.put(ReportKeys.KEY_EVENT_TYPE, ReportKeys.SYSTEM_EVENT_TYPE);
            JSONObject eventRoot = new JSONObject();
            eventRoot.put(ReportKeys.KEY_EVENT, system);
            controller.onWebAction(eventRoot, webView, this, controller.createSession(webView));
        } catch (Exception e) {
            // JSON or tracker failures are reported here instead of being thrown back into the web
            // view callback.
            AdUtils.reportError(e, StringFog.decrypt("", ""), false, StringFog.decrypt("", ""));
        }
    }
}
