package com.gallarex.booker.activity;

import android.view.View;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

public class NagivateActivity extends BaseActivity<EmptyPresenter> {
    public View rootView;
    public View toolbarContainer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(6);
    }

    @Override
    public void setupViews() {
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 6));
    }
}
