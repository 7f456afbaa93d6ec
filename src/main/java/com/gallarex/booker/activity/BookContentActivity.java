package com.gallarex.booker.activity;

import com.gallarex.booker.activity.base.BaseActivity;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * The reader.
 */
public class BookContentActivity extends BaseActivity<EmptyPresenter> {
    public static int defaultValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_page;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(1);
    }

    /**
     * Starts the listening or caching that waited for the notification permission.
     */
    public void startPendingTask() {
    }
}
