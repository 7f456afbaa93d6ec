/*
 * Wraps another WebChromeClient and forwards every callback to it inside a try block, so a
 * Throwable from the wrapped client is handed to AdUtils.logThrowable with TAG instead of reaching
 * the WebView. Every void callback except onPermissionRequest then also runs the base
 * WebChromeClient version. Value-returning callbacks split two ways. Some return the delegate's
 * answer and fall back to the base version only when it throws. Others call the delegate, drop its
 * answer and return the base value. handleCommand answers named commands, one of which hands out
 * the wrapped client.
 */
package app.ads;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class WebChromeClientWrapper extends WebChromeClient implements CommandHandler {
    /**
     * Constant strings fixed at class load; handleCommand compares the action against the two
     * command names.
     */
    public static final String TAG = StringFog.decrypt("", "");
    public static final String COMMAND_NOOP = StringFog.decrypt("", "");
    public static final String COMMAND_GET_DELEGATE = StringFog.decrypt("", "");
    /**
     * The wrapped client, which every override calls before anything else.
     */
    public final WebChromeClient delegate;

    /**
     * The client is stored as given. With a null one every forwarded call throws, and each
     * override passes that to logThrowable and then continues with the base version.
     */
    public WebChromeClientWrapper(WebChromeClient webChromeClient) {
        this.delegate = webChromeClient;
    }

    /**
     * Answers a named command. The get-delegate command returns the wrapped client and the no-op
     * command returns null. Any other name is passed to a t_2 built from the context, params, TAG
     * and the action.
     */
    @Override
    public final Object handleCommand(AdEventDispatcher context, String action, ArrayList args, RequestContext bridge, Context2 params) {
        try {
            char c;
            // Two-step match: the string hash picks a case, then equals confirms it. A colliding
            // hash therefore falls to the no-match value 65535, which is (char) -1.
            switch (action.hashCode()) {
                case 1395849045:
                    if (action.equals(COMMAND_GET_DELEGATE)) {
                        c = 1;
                        break;
                    }
                    c = 65535;
                    break;
                case 1442029578:
                    if (action.equals(COMMAND_NOOP)) {
                        c = 0;
                        break;
                    }
                    c = 65535;
                    break;
                default:
                    c = 65535;
                    break;
            }

            // Dispatch on the matched command
            switch (c) {

                // The no-op command falls out of the switch and returns null.
                case 0:
                    break;
                case 1:
                    return this.delegate;
                // Unknown commands still return null after the t_2 object is given the log prefix.
                default:
                    com.ironsource.adqualitysdk.sdk.i.t_2 wrapper = new com.ironsource.adqualitysdk.sdk.i.t_2(context, params, TAG, action);
                    String logPrefix = context.getLogPrefix();
                    wrapper.ﾒ(logPrefix);
                    break;
            }
        } catch (Exception e) {
            // Any exception, including a null action failing hashCode, goes to AdLog.logError with
            // the action name and the context's log prefix, and the method returns null.
            String logPrefix = context.getLogPrefix();
            StringBuilder builder = new StringBuilder();
            AdUtils.appendAll(builder, "", "", action);
            AdLog.logError(logPrefix, AdUtils.appendAndBuild("", "", builder), e, null);
        }
        return null;
    }

    /**
     * The delegate's bitmap is discarded; the value returned is always the base WebChromeClient's,
     * whether or not the delegate threw.
     */
    @Override
    public final Bitmap getDefaultVideoPoster() {
        try {
            this.delegate.getDefaultVideoPoster();
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.getDefaultVideoPoster();
    }

    /**
     * As with the poster, the delegate's view is dropped and the base class supplies the returned
     * view.
     */
    @Override
    public final View getVideoLoadingProgressView() {
        try {
            this.delegate.getVideoLoadingProgressView();
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.getVideoLoadingProgressView();
    }

    /**
     * Void callbacks like this one run the delegate and pass any Throwable to logThrowable without
     * rethrowing. They then always run the base version, which sits outside the try, so its own
     * exceptions propagate.
     */
    @Override
    public final void getVisitedHistory(ValueCallback valueCallback) {
        try {
            this.delegate.getVisitedHistory(valueCallback);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.getVisitedHistory(valueCallback);
    }

    @Override
    public final void onCloseWindow(WebView webView) {
        try {
            this.delegate.onCloseWindow(webView);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onCloseWindow(webView);
    }

    /**
     * The three-argument console callback follows the same forward-then-base order.
     */
    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceID) {
        try {
            this.delegate.onConsoleMessage(message, lineNumber, sourceID);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onConsoleMessage(message, lineNumber, sourceID);
    }

    /**
     * The delegate's boolean is ignored; the base result is returned.
     */
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            this.delegate.onConsoleMessage(consoleMessage);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onConsoleMessage(consoleMessage);
    }

    /**
     * Returns the delegate's answer directly. The base implementation runs only when the delegate
     * throws, so the WebView still gets a result.
     */
    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        try {
            return this.delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * Quota arguments are passed through untouched; the base version runs after the delegate even
     * if the delegate threw.
     */
    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
        try {
            this.delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater);
    }

    @Override
    public final void onGeolocationPermissionsHidePrompt() {
        try {
            this.delegate.onGeolocationPermissionsHidePrompt();
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onGeolocationPermissionsHidePrompt();
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        try {
            this.delegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onHideCustomView() {
        try {
            this.delegate.onHideCustomView();
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onHideCustomView();
    }

    /**
     * The delegate decides whether the alert is handled; on a Throwable the base default applies
     * instead.
     */
    @Override
    public final boolean onJsAlert(WebView context, String url, String message, JsResult result) {
        try {
            return this.delegate.onJsAlert(context, url, message, result);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onJsAlert(context, url, message, result);
    }

    /**
     * Before-unload, confirm and prompt dialogs follow the alert pattern: the delegate's result
     * wins unless it throws.
     */
    @Override
    public final boolean onJsBeforeUnload(WebView context, String url, String message, JsResult result) {
        try {
            return this.delegate.onJsBeforeUnload(context, url, message, result);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onJsBeforeUnload(context, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView context, String url, String message, JsResult result) {
        try {
            return this.delegate.onJsConfirm(context, url, message, result);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onJsConfirm(context, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView context, String url, String message, String defaultValue, JsPromptResult result) {
        try {
            return this.delegate.onJsPrompt(context, url, message, defaultValue, result);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onJsPrompt(context, url, message, defaultValue, result);
    }

    /**
     * The delegate is called but its answer is dropped; the base result is what the WebView
     * receives.
     */
    @Override
    public final boolean onJsTimeout() {
        try {
            this.delegate.onJsTimeout();
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onJsTimeout();
    }

    /**
     * Unlike the other void callbacks, the base version runs only if the delegate threw, because a
     * normal return leaves the method early. The base call is itself wrapped, so a second failure
     * also goes to logThrowable.
     */
    @Override
    public final void onPermissionRequest(PermissionRequest request) {
        try {
            this.delegate.onPermissionRequest(request);
            return;
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        try {
            super.onPermissionRequest(request);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
    }

    /**
     * Both the delegate and the base version always run here, each in its own try block, so a
     * failure in one does not stop the other.
     */
    @Override
    public final void onPermissionRequestCanceled(PermissionRequest request) {
        try {
            this.delegate.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        try {
            super.onPermissionRequestCanceled(request);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
    }

    /**
     * Progress values are forwarded as received, with no range checking here.
     */
    @Override
    public final void onProgressChanged(WebView context, int newProgress) {
        try {
            this.delegate.onProgressChanged(context, newProgress);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onProgressChanged(context, newProgress);
    }

    @Override
    public final void onReceivedIcon(WebView context, Bitmap icon) {
        try {
            this.delegate.onReceivedIcon(context, icon);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onReceivedIcon(context, icon);
    }

    @Override
    public final void onReceivedTitle(WebView context, String title) {
        try {
            this.delegate.onReceivedTitle(context, title);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onReceivedTitle(context, title);
    }

    @Override
    public final void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        try {
            this.delegate.onReceivedTouchIconUrl(view, url, precomposed);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public final void onRequestFocus(WebView view) {
        try {
            this.delegate.onRequestFocus(view);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onRequestFocus(view);
    }

    /**
     * Both custom-view overloads forward their arguments unchanged, then call the matching base
     * overload.
     */
    @Override
    public final void onShowCustomView(View paramView, int type, CustomViewCallback paramCustomViewCallback) {
        try {
            this.delegate.onShowCustomView(paramView, type, paramCustomViewCallback);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onShowCustomView(paramView, type, paramCustomViewCallback);
    }

    @Override
    public final void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
        try {
            this.delegate.onShowCustomView(paramView, paramCustomViewCallback);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        super.onShowCustomView(paramView, paramCustomViewCallback);
    }

    /**
     * The delegate's boolean is returned as-is; only a Throwable from it brings in the base file
     * chooser result.
     */
    @Override
    public final boolean onShowFileChooser(WebView context, ValueCallback paramValueCallback, FileChooserParams fileChooserParams) {
        try {
            return this.delegate.onShowFileChooser(context, paramValueCallback, fileChooserParams);
        } catch (Throwable e) {
            AdUtils.logThrowable(e, TAG, false, StringFog.decrypt("", ""));
        }
        return super.onShowFileChooser(context, paramValueCallback, fileChooserParams);
    }
}
