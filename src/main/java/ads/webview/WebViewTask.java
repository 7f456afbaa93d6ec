/*
 * Runnable that hands its owner and WebView to one of three static methods on z, picked by mode: 0
 * calls z.b, 1 calls z.c, and any other value calls z.a. All three fields are final and set only
 * in the constructor.
 */
package ads.webview;

import android.webkit.WebView;

import com.vungle.ads.internal.ui.z;

public final class WebViewTask implements Runnable {
    public final int mode;

    public WebViewTask(z owner, WebView webView, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.webView = webView;
    }

    public final z owner;
    public final WebView webView;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                z.b(this.owner, this.webView);
                break;
            case 1:
                z.c(this.owner, this.webView);
                break;
            default:
                z.a(this.owner, this.webView);
                break;
        }
    }
}
