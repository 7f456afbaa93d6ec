/*
 * Decides whether a URL loaded in a WebView is handled. If it is, a WebViewUrlTask with the same
 * bridge client, view, URL and main-frame flag is posted through the executor. Nothing happens
 * until the controller's loaded flag is true, and nothing is retried afterwards.
 */
package app.ads;

import android.webkit.WebView;

import java.util.List;

public final class WebViewLoadTask extends Task {
    public final WebViewBridgeClient session;
    public final WebView webView;
    public final String url;
    public final boolean mainFrame;

    public WebViewLoadTask(WebViewBridgeClient session, WebView webView, String url, boolean mainFrame) {
        this.session = session;
        this.webView = webView;
        this.url = url;
        this.mainFrame = mainFrame;
    }

    @Override
    public void run() {
        WebViewBridgeClient s = this.session;
        if (s.controller.loaded) {
            List listeners = this.session.controller.listeners;
            String u = this.url;
            boolean m = this.mainFrame;
            WebView w = this.webView;
            // A null or empty list lets every URL through. For example, with the single entry
            // "ad:", "ad:open" is posted and "web:x" is dropped.
            if (listeners == null || listeners.isEmpty()) {
                TaskExecutor.post(new WebViewUrlTask(s, w, u, m));
                return;
            } else {
                // with a non-empty list, only urls starting with one of its entries are handled
                for (String prefix : (List<String>) s.controller.listeners) {
                    if (u.startsWith(prefix)) {
                        // Returning at the first matching prefix means a URL that matches several
                        // entries is posted only once.
                        TaskExecutor.post(new WebViewUrlTask(s, w, u, m));
                        return;
                    }
                }
            }
        }
    }
}
