/*
 * Ignores both the row and the context, and returns whatever WebViewApp.getCurrentApp reports at
 * the moment of the call.
 */
package app.ads;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

public final class CurrentWebViewGetter implements ResultExtractor {
    public final WebViewOwner owner;

    public CurrentWebViewGetter(final WebViewOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object resolve(final ArrayList row, final ExtractContext ctx) {
        return WebViewApp.getCurrentApp();
    }
}
