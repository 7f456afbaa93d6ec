package com.gallarex.booker.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * Shows the page of the WEB_URL extra with the page's title.
 */
public class PolicyActivity extends BaseActivity<EmptyPresenter> {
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
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webAgent);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }
}
