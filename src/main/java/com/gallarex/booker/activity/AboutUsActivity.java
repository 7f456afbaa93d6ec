package com.gallarex.booker.activity;

import android.view.View;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

public class AboutUsActivity extends BaseActivity<EmptyPresenter> {
    public View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutus;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(0);
    }

    @Override
    public void setupViews() {
        rootView = findViewById(R.id.root);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 0));
    }
}
