/*
 * Lets two WebViewClients observe one WebView. Each callback first calls primaryClient inside a
 * try block whose Throwable is logged and swallowed. It then gives the same call to
 * fallbackClient, or to the base WebViewClient when fallbackClient is null, and returns that
 * second result. primaryClient's return value is ignored everywhere except the two URL-loading
 * checks, where true short-circuits and is pushed down a chain of nested delegates. dispatch lets
 * the command layer fetch either client by action name.
 */
package app.ads;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

/**
 * Passes every callback to the primary client first, then to the wrapped client
 * (or to the default behaviour when there is none).
 */
public final class WebViewClientDelegate extends WebViewClient implements CommandHandler2, CommandHandler {

    /**
     * HISTORY_ACTION_TAG and DISPATCH_ACTION_TAG are the actions that dispatch answers with
     * fallbackClient and primaryClient respectively; TAG labels logged errors and the hand-off of
     * other actions.
     */
    public final static String TAG = StringFog.decrypt("", "");
    public static final String HISTORY_ACTION_TAG = StringFog.decrypt("", "");
    public static final String DISPATCH_ACTION_TAG = StringFog.decrypt("", "");

    /**
     * May be null, in which case each callback uses the base WebViewClient behaviour; in most
     * callbacks its exceptions are not caught and reach the WebView.
     */
    public final WebViewClient fallbackClient;
    /**
     * Not null-checked; each call to it is wrapped, so a failure, including a NullPointerException
     * from a null client, is logged and the fallback still runs.
     */
    public final WebViewClient primaryClient;

    /**
     * Argument order is fallback first, primary second.
     */
    public WebViewClientDelegate(WebViewClient fallbackClient, WebViewClient primaryClient) {
        this.fallbackClient = fallbackClient;
        this.primaryClient = primaryClient;
    }

    @Override
    public Object dispatch(AdEventDispatcher dispatcher,
                           String action, ArrayList args,
                           RequestContext request, Context context) {
        // A null action makes equals throw; the catch below logs it and returns null like any
        // other failure.
        try {
            if (action.equals(HISTORY_ACTION_TAG)) {
                return fallbackClient;
            } else if (action.equals(DISPATCH_ACTION_TAG)) {
                return primaryClient;
            } else {
                // Any other action is passed with the dispatcher's tag to a separate handler built
                // from the dispatcher, context, TAG and action, and the caller gets null.
                new com.ironsource.adqualitysdk.sdk.i.t_2(dispatcher, context, TAG, action).ﾒ(dispatcher.getTag());
                return null;
            }
        } catch (Exception e) {
            // The error is logged under the dispatcher's tag with the action appended to the
            // message.
            String tag = dispatcher.getTag();
            StringBuilder builder = new StringBuilder();
            SdkUtils.appendAll(builder, "", "", action);
            AdLog.error(tag, SdkUtils.buildMessage("", "", builder), e, null);
            return null;
        }
    }

    /**
     * Helper behind the WebResourceRequest overload. It returns true when primaryClient claims the
     * request or opposite is set. A nested WebViewClientDelegate fallback is then called with
     * opposite true, so its primary client still sees the request but its answer cannot change the
     * result. Example: D1 wraps D2, which wraps plain client C. If D1's primary returns true, D2's
     * primary is notified, C is never asked, and true comes back. If it returns false, D1 asks D2
     * normally, and D2 repeats the same test.
     */
    public boolean shouldOverrideRequest(WebView webView, WebResourceRequest request, boolean opposite) {
        try {
            // If primaryClient throws, the exception is logged and the decision falls to the
            // fallback, even when opposite was true.
            if (primaryClient.shouldOverrideUrlLoading(webView, request) || opposite) {
                if (fallbackClient instanceof WebViewClientDelegate) {
                    ((WebViewClientDelegate) fallbackClient).shouldOverrideRequest(webView, request, true);
                }
                // The nested delegate's own result is discarded; a claim at any level wins.
                return true;
            }
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // A throwing fallback is logged, and the base implementation decides instead.
        if (fallbackClient != null) {
            try {
                return fallbackClient.shouldOverrideUrlLoading(webView, request);
            } catch (Throwable e) {
                SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
            }
        }

        return super.shouldOverrideUrlLoading(webView, request);
    }

    /**
     * Same flow as shouldOverrideRequest for the String URL overload, with one difference below.
     */
    public boolean shouldOverrideUrl(WebView webView, String url, boolean opposite) {
        try {
            if (primaryClient.shouldOverrideUrlLoading(webView, url) || opposite) {
                if (fallbackClient instanceof WebViewClientDelegate) {
                    ((WebViewClientDelegate) fallbackClient).shouldOverrideUrl(webView, url, true);
                }
                return true;
            }
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // A fallback whose class is exactly WebViewClient is skipped, so an unsubclassed client
        // goes straight to the base implementation instead of being called.
        if (fallbackClient != null && !fallbackClient.getClass().equals(WebViewClient.class)) {
            try {
                return fallbackClient.shouldOverrideUrlLoading(webView, url);
            } catch (Throwable e) {
                SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
            }
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        try {
            primaryClient.doUpdateVisitedHistory(webView, url, isReload);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // Only the primary call is guarded; an exception from the fallback propagates to the
        // WebView's caller.
        if ( fallbackClient != null ) {
            fallbackClient.doUpdateVisitedHistory(webView, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webView, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        try {
            primaryClient.onFormResubmission(view, dontResend, resend);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // Only Error is caught here, so a RuntimeException from the fallback or base still
        // propagates. The base implementation sends dontResend, so without a fallback the form is
        // not resubmitted.
        try {
            if (fallbackClient != null) {
                fallbackClient.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        } catch (Error e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        try {
            primaryClient.onLoadResource(view, url);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        try {
            primaryClient.onPageCommitVisible(view, url);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            primaryClient.onPageFinished(view, url);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            primaryClient.onPageStarted(view, url, favicon);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            // Both clients see every page start, the primary first; a fallback that throws here
            // interrupts the callback.
            fallbackClient.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        try {
            primaryClient.onReceivedClientCertRequest(view, request);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // Unlike most callbacks, both sides are guarded here; the base implementation cancels the
        // certificate request when there is no fallback.
        try {
            if (fallbackClient != null) {
                fallbackClient.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            primaryClient.onReceivedError(webView, errorCode, description, failingUrl);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // This int-code overload is deprecated in the platform; the WebResourceRequest overload
        // further down follows the same order.
        if (fallbackClient != null) {
            fallbackClient.onReceivedError(webView, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        try {
            primaryClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // Both clients receive the same HttpAuthHandler; with no fallback, the base implementation
        // cancels the request.
        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            primaryClient.onReceivedHttpError(view, request, errorResponse);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        try {
            primaryClient.onReceivedLoginRequest(view, realm, account, args);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            primaryClient.onReceivedSslError(view, handler, error);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        // Both clients receive the same SslErrorHandler; with no fallback, the base implementation
        // cancels the load.
        if (fallbackClient != null) {
            fallbackClient.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        try {
            // The primary client is reached through ApiCompat, and its return value is ignored.
            ApiCompat.RenderGoneHandler.callOnRenderProcessGone(primaryClient, webView, renderProcessGoneDetail);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            return fallbackClient.onRenderProcessGone(webView, renderProcessGoneDetail);
        }
        // With no fallback, true is returned without calling the base method, which tells the
        // WebView the renderer loss was handled so the app process is not killed.
        return true;
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        try {
            primaryClient.onScaleChanged(view, oldScale, newScale);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            fallbackClient.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        try {
            primaryClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            // Both clients get the same cancel and continue messages; the base implementation
            // sends cancelMsg when there is no fallback.
            fallbackClient.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        try {
            primaryClient.onUnhandledKeyEvent(view, event);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            fallbackClient.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        try {
            // The primary client's response is discarded; only the fallback's or the base's
            // response is served, and a null from either lets the WebView load the resource
            // itself.
            primaryClient.shouldInterceptRequest(view, url);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            return fallbackClient.shouldInterceptRequest(view, url);
        } else {
            return super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        try {
            // The primary's answer is ignored; only the fallback or base decides whether the key
            // event is consumed.
            primaryClient.shouldOverrideKeyEvent(view, event);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if ( fallbackClient != null ) {
            return fallbackClient.shouldOverrideKeyEvent(view, event);
        } else {
            return super.shouldOverrideKeyEvent(view, event);
        }
    }

    /**
     * The public entry points start with opposite false, so only this delegate's own primary
     * decision can short-circuit.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrl(view, url, false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideRequest(view, request, false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            primaryClient.onReceivedError(view, request, error);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            fallbackClient.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        try {
            // As in the String overload, the primary's response is computed and dropped.
            primaryClient.shouldInterceptRequest(webView, request);
        } catch (Throwable e) {
            SdkUtils.logError(e, TAG, false, StringFog.decrypt("", ""));
        }

        if (fallbackClient != null) {
            return fallbackClient.shouldInterceptRequest(webView, request);
        }

        // Reached only when there is no fallback.
        return super.shouldInterceptRequest(webView, request);
    }
}
