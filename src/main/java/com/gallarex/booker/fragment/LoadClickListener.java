package com.gallarex.booker.fragment;

import android.view.View;

import com.gallarex.booker.beans.shuku.Data;

/**
 * Retry of the book store page's load states: kind 0 loads the selected rank list again, kind 1
 * the left list.
 */
public final class LoadClickListener implements View.OnClickListener {
    public final ShuKuSubFragment fragment;
    public final int kind;

    public LoadClickListener(ShuKuSubFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            Data data = fragment.getSelectedData();
            if (data != null) {
                fragment.getRankLoading().setType(com.gallarex.booker.view.loading.LoadLayout.Type.LOAD);
                ((app.callbacks.ShukuRankPresenter) fragment.presenter).loadRank(fragment.getMode(), data.link);
            }
        } else {
            fragment.initData();
        }
    }
}
