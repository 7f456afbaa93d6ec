package com.gallarex.booker.activity;

import android.app.Activity;
import android.content.Intent;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.beans.SelfBook;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * The reader.
 */
public class BookContentActivity extends BaseActivity<EmptyPresenter> {
    public static int FLAG;

    /**
     * Opens the reader on the given book.
     */
    public static void start(Activity activity, SelfBook book) {
        Intent intent = new Intent(activity, BookContentActivity.class);
        intent.putExtra("book", book);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_content_page;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(1);
    }
}
