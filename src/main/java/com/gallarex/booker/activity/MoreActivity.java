package com.gallarex.booker.activity;

import android.view.View;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

public class MoreActivity extends BaseActivity<EmptyPresenter> {
    public View root;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(5);
    }

    @Override
    public void setupViews() {
        root = findViewById(R.id.root);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(root, new InsetsPaddingAction(this, 5));
    }
}
