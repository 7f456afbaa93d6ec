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
    public static int defaultValue;

    /**
     * Opens the reader on the book, handed over as the "book" extra.
     */
    public static void start(Activity activity, SelfBook selfBook) {
        Intent intent = new Intent(activity, BookContentActivity.class);
        intent.putExtra("book", selfBook);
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

    /**
     * Starts the listening or caching that waited for the notification permission.
     */
    public void startPendingTask() {
    }
}
