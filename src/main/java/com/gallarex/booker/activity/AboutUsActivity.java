/*
 * Shows the about screen: a back button that finishes the activity, inset handling on the root
 * view, and the installed version name put into the about_version string.
 */
package com.gallarex.booker.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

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
        try {
            // The version comes from the app's own package info; if the lookup throws
            // NameNotFoundException, the version view keeps its layout text and only a stack trace
            // is printed.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.version)).setText(getString(R.string.about_version, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
