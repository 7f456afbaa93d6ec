package com.gallarex.booker.activity;

import android.view.View;

/**
 * One listener per bound view of the splash; every index goes to onViewClick, which tells the
 * views apart by id.
 */
public final class SplashViewClickListener implements View.OnClickListener {
    public final SplashActivity target;
    public final int index;

    public SplashViewClickListener(SplashActivity target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        target.onViewClick(view);
    }
}
