/*
 * WebViewApp subclass that holds another WebViewApp and returns it from getWrapped, so callers can
 * reach the wrapped instance.
 */
package app.ads;

import com.unity3d.services.core.webview.WebViewApp;

public final class WebViewAppWrapper extends WebViewApp implements ProxyTarget {

    public final WebViewApp delegate;

    public WebViewAppWrapper(WebViewApp app) {
        super();
        this.delegate = app;
    }

    @Override
    public final Object getWrapped() {
        return delegate;
    }
}
