/*
 * Passes each page title the web view reports to the hosting activity.
 */
package com.gallarex.booker.activity;

import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public final class TitleChromeClient extends MiddlewareWebChromeBase {
    public final BaseAgentWebActivity activity;

    public TitleChromeClient(BaseAgentWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        // The base class gets the title first, then the activity shows it through setPageTitle.
        super.onReceivedTitle(view, title);
        activity.setPageTitle(title);
    }
}
