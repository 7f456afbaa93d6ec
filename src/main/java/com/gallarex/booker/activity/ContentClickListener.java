/*
 * Click listener for reader controls that passes every click, whatever the value of v, to the
 * activity's onClickEvent with the clicked view.
 */
package com.gallarex.booker.activity;

import android.view.View;

import binding.DebouncedClickListener;

public final class ContentClickListener extends DebouncedClickListener {
    public final int v;
    public final BookContentActivity activity;

    public ContentClickListener(BookContentActivity activity, int v) {
        this.v = v;
        this.activity = activity;
    }

    /**
     * The three branches make the same call, so v has no effect on the outcome.
     */
    @Override
    public final void doClick(View view) {
        switch (this.v) {
            case 0:
                this.activity.onClickEvent(view);
                break;
            case 1:
                this.activity.onClickEvent(view);
                break;
            default:
                this.activity.onClickEvent(view);
                break;
        }
    }
}
