/*
 * Builds a tracking session for a web view through ViewUtils.fromWebView.
 */
package app.ads;

import android.webkit.WebView;

public final class WebViewSessionTracker extends AbstractWebViewTracker {
    @Override
    public final Object createSession(WebView webView) {
        return ViewUtils.fromWebView(webView);
    }
}
