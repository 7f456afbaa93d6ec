package com.gallarex.booker.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.gallarex.booker.activity.base.BaseActivity;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * The book detail screen, opened with the book's id and name.
 */
public class IntroductionActivity extends BaseActivity<EmptyPresenter> {

    public static void start(Context context, String id, String name) {
        Intent intent = new Intent(context, IntroductionActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(2);
    }

    @Override
    public void setupViews() {
        ((TextView) findViewById(android.R.id.text1)).setText(getIntent().getStringExtra("name"));
    }
}
