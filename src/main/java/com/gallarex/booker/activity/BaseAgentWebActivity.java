package com.gallarex.booker.activity;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gallarex.booker.activity.base.BaseActivity;
import com.just.agentweb.AgentWeb;

import app.callbacks.EmptyPresenter;

/**
 * A screen that shows a web page through AgentWeb: the page of getUrl() goes into
 * getAgentWebParent(), and every title the page reports comes to setPageTitle().
 */
public abstract class BaseAgentWebActivity extends BaseActivity<EmptyPresenter> {
    public AgentWeb agentWeb;

    public abstract ViewGroup getAgentWebParent();

    public abstract String getUrl();

    public abstract void setPageTitle(String title);

    @Override
    public void requestInitData() {
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(getAgentWebParent(), new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .useMiddlewareWebChrome(new TitleChromeClient(this))
                .useMiddlewareWebClient(new AgentWebClient())
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    /**
     * Back goes back in the page history first, and closes the screen only when there is none.
     */
    @Override
    public void onBackPressed() {
        if (agentWeb == null || !agentWeb.back()) {
            super.onBackPressed();
        }
    }
}
