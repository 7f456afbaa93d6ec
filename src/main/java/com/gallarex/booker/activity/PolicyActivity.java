/*
 * Shows a web page with the page's title in the toolbar. The class supplies BaseAgentWebActivity
 * with the layout, the container for the web view and the address from the WEB_URL extra, and it
 * writes the title it is handed in setPageTitle to the toolbar.
 */
package com.gallarex.booker.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * Shows the page of the WEB_URL extra with the page's title.
 */
public class PolicyActivity extends BaseAgentWebActivity {
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(3);
    }

    @Override
    public void setupViews() {
        // tvTitle must be bound here, because setPageTitle writes to it.
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public ViewGroup getAgentWebParent() {
        return findViewById(R.id.webAgent);
    }

    @Override
    public String getUrl() {
        // This is null when the opener set no WEB_URL extra.
        return getIntent().getStringExtra("WEB_URL");
    }

    @Override
    public void setPageTitle(String title) {
        tvTitle.setText(title);
    }
}
