/*
 * Attaches to a WebView, held weakly through WebViewHolder. It installs a delegating WebViewClient
 * that forwards to the previous client and to ClientCallbacks, then a chrome client via
 * WebViewHooks. Page start, finish, error and custom events are fanned out to every listener in
 * the listeners set. If the WebView has already been collected, attachment is skipped and the
 * holder's loaded flag is false.
 */
package app.ads;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class WebViewTracker implements WebViewListener {
    public static final WeakHashMap instances;
    /**
     * Each callback iterates a copy of this set and skips null entries, so listeners may add or
     * remove themselves during dispatch without a ConcurrentModificationException.
     */
    public final HashSet listeners = new HashSet();
    public final String tag;
    public final WebViewHolder viewRef;

    static {
        StringFog.decrypt("", "");
        instances = new WeakHashMap();
    }

    public WebViewTracker(WebView webView, String str) {
        this.tag = str;
        this.viewRef = new WebViewHolder(webView);
        // The client is attached before the chrome client is created.
        attachWebViewClient();
        new WebViewListener2(this);
        WebView webView2 = (WebView) this.viewRef.webViewRef.get();
        if (webView2 != null) {
            try {
                // A failure here is logged, and the tracker is still constructed with whatever
                // client setup succeeded.
                WebViewHooks.createWebChromeClient(webView2);
            } catch (Exception e) {
                AdUtils.logException(e, WebViewHolder.LOG_TAG, false, StringFog.decrypt("", ""));
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, boolean z) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onPageStarted(webView, str, z);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onPageFinished(webView);
            }
        }
    }

    @Override
    public final void onError(WebView webView, String str, String str2) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onError(webView, str, str2);
            }
        }
    }

    @Override
    public final void onEvent(WebView webView, String str) {
        Iterator it = new HashSet(this.listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onEvent(webView, str);
            }
        }
    }

    public final void attachWebViewClient() {
        ClientCallbacks clientCallbacks = new ClientCallbacks(this);
        WebViewHolder webViewHolder = this.viewRef;
        WebView webView2 = (WebView) webViewHolder.webViewRef.get();
        if (webView2 != null) {
            try {
                // Wrap the current client so its callbacks still run.
                WebViewClient webViewClient = WebViewHooks.createWebViewClient(webView2);
                WebViewClientDelegate webViewClientDelegate = new WebViewClientDelegate(webViewClient, clientCallbacks);
                // The delegate is kept only through a weak reference, and loaded becomes true only
                // after setWebViewClient succeeds.
                webViewHolder.listenerRef = new WeakReference(webViewClientDelegate);
                webView2.setWebViewClient(webViewClientDelegate);
                webViewHolder.loaded = true;
            } catch (Exception e) {
                AdUtils.logException(e, WebViewHolder.LOG_TAG, false, StringFog.decrypt("", ""));
                // Any failure while wrapping or installing the client leaves loaded false.
                webViewHolder.loaded = false;
            }
        } else {
            webViewHolder.loaded = false;
        }
    }
}
