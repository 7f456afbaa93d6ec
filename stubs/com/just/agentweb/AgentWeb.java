// Stand-in for AgentWeb (not served): puts a WebView in the given parent with the middleware clients.
// A WebView renders nothing in this host, so go(url) also reads the page over HTTP (from the stand-in
// server named by the system property api.base when set) and reports its <title> to the chrome client.
package com.just.agentweb;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgentWeb {
    private final WebView webView;
    private final WebChromeClient chromeClient;

    private AgentWeb(CommonBuilder builder) {
        webView = new WebView(builder.activity);
        chromeClient = builder.chromeClient != null ? builder.chromeClient : new WebChromeClient();
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(builder.webClient != null ? builder.webClient : new WebViewClient());
        builder.parent.addView(webView, builder.layoutParams);
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    void load(String url) {
        webView.loadUrl(url);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String title = readTitle(url);
            if (title != null) {
                // The title is posted to the main looper, so the chrome client gets it on the main
                // thread, as it does with WebView callbacks.
                main.post(() -> chromeClient.onReceivedTitle(webView, title));
            }
        }, "agentweb-load").start();
    }

    private static String readTitle(String url) {
        try {
            Uri uri = Uri.parse(url);
            String base = System.getProperty("api.base");
            // When api.base is set, its trailing slashes are cut and the page's encoded path and
            // query are appended. A page at /a?x=1 is then read from that server's /a?x=1. Any
            // failure, or a page with no <title>, means onReceivedTitle is not called.
            String address = base == null ? url
                    : base.replaceAll("/+$", "") + uri.getEncodedPath()
                    + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery());
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream in = connection.getInputStream()) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Matcher m = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(html);
                return m.find() ? m.group(1).trim() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            CommonBuilder builder = new CommonBuilder(activity);
            builder.parent = parent;
            builder.layoutParams = layoutParams;
            return new IndicatorBuilder(builder);
        }
    }

    public static class IndicatorBuilder {
        final CommonBuilder builder;

        IndicatorBuilder(CommonBuilder builder) {
            this.builder = builder;
        }

        /** No progress bar is drawn here. */
        public CommonBuilder useDefaultIndicator() {
            return builder;
        }
    }

    public static class CommonBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        WebChromeClient chromeClient;
        WebViewClient webClient;

        CommonBuilder(Activity activity) {
            this.activity = activity;
        }

        public CommonBuilder useMiddlewareWebChrome(MiddlewareWebChromeBase chrome) {
            chromeClient = chrome;
            return this;
        }

        public CommonBuilder useMiddlewareWebClient(MiddlewareWebClientBase client) {
            webClient = client;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }
}
