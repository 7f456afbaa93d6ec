package com.gallarex.booker.activity.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.task.DispatchRunnable;
import mvp.BasePresenter;

/**
 * Base of the screens: sets the layout from getLayoutId(), binds the views through the screen's
 * _ViewBinding class, creates the presenter, then sets up the views and asks for the first data.
 */
public abstract class BaseActivity<P extends BasePresenter> extends FragmentActivity {
    public P presenter;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public void setupViews() {
    }

    public void requestInitData() {
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // Sizes the status-bar placeholder of layouts that have one.
        new DispatchRunnable(this, 1).run();
        presenter = (P) createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        setupViews();
        requestInitData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
