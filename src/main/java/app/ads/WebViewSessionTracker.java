package app.ads;

import android.webkit.WebView;

public final class WebViewTracker extends AbstractWebViewTracker {
    @Override
    public final Object createSession(WebView webView) {
        return ViewUtils.fromWebView(webView);
    }
}
