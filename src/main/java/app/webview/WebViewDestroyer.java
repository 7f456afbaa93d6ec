/*
 * Runnable that destroys a WebView taken from one of three holder types. The type code only
 * records which constructor was used: every branch of run calls destroy on the same field, so all
 * three behave alike.
 */
package app.webview;

import app.container.WebViewContainer;
import app.holder.WebViewHolder;

import android.webkit.WebView;

public final class WebViewDestroyer implements Runnable {
  public final int type;

  /**
   * Read when the destroyer is built, so a later change to the holder's webView does not change
   * which view gets destroyed.
   */
  public final WebView webView;

  public WebViewDestroyer(WebViewSession bannerWebViewHolder) {
    this.type = 0;
    this.webView = bannerWebViewHolder.webView;
  }

  @Override
  public final void run() {
    switch (type) {
      default:
        webView.destroy();
        break;
      case 1:
        webView.destroy();
        break;
      case 0:
        webView.destroy();
        break;
    }
  }

  public WebViewDestroyer(WebViewHolder mraidBaseWebViewHolder) {
    this.type = 1;
    this.webView = mraidBaseWebViewHolder.webView;
  }

  public WebViewDestroyer(WebViewContainer mraidBaseWebViewHolder) {
    this.type = 2;
    this.webView = mraidBaseWebViewHolder.webView;
  }
}
