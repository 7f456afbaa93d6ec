// Stand-in for AgentWeb's MiddlewareWebChromeBase (AgentWeb is not served): a WebChromeClient that subclasses extend.
package com.just.agentweb;

import android.webkit.WebChromeClient;

public class MiddlewareWebChromeBase extends WebChromeClient {
}
