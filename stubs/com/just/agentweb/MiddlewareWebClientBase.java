// Stand-in for AgentWeb's MiddlewareWebClientBase (AgentWeb is not served): a WebViewClient that subclasses extend.
package com.just.agentweb;

import android.webkit.WebViewClient;

public class MiddlewareWebClientBase extends WebViewClient {
}
