package com.gallarex.booker.activity;

import android.app.Activity;
import android.content.Intent;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.utils.PrefsHelper;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import mvp.BasePresenter;

/**
 * The main screen with its four tabs: bookshelf, featured, book store and me.
 */
public class MainActivity extends BaseActivity<EmptyPresenter> {

    /**
     * Opens the main screen on the given tab over the given screen.
     */
    public static void launch(int tab, Activity from) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.putExtra("tab", tab);
        from.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return new EmptyPresenter(0);
    }

    @Override
    public void setupViews() {
        // The first entry ends here: later starts skip the splash's first-run panel.
        PrefsHelper.getInstance(this).putBoolean("KEY_IS_FIRST_ENTER_APP", false);
    }
}
