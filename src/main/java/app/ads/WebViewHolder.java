/*
 * Holds a WebView weakly, together with a replaceable weak listener reference and a loaded flag,
 * so keeping the holder does not keep the WebView alive.
 */
package app.ads;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;

public final class WebViewHolder {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public final WeakReference webViewRef;
    public WeakReference listenerRef;
    public boolean loaded;

    public WebViewHolder(WebView webView) {
        this.webViewRef = new WeakReference<>(webView);
    }
}
