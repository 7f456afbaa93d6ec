/*
 * Binding that ButterKnife.bind finds for ShuKuSubFragment: it fills the left, category and rank
 * lists and the two load layouts of the target and wires no clicks.
 */
package com.gallarex.booker.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.view.loading.LoadLayout;
import com.jisuxs.jsrdapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the book store page's lists and load states to ShuKuSubFragment's fields.
 */
public class ShuKuSubFragment_ViewBinding implements Unbinder {

    @UiThread
    public ShuKuSubFragment_ViewBinding(ShuKuSubFragment target, View source) {
        // Each lookup throws when the id is absent or the view has another type.
        target.leftRecycler = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'leftRecycler'", RecyclerView.class);
        target.firstLoading = Utils.findRequiredViewAsType(source, R.id.first_loading, "field 'firstLoading'", LoadLayout.class);
        target.cateRecycler = Utils.findRequiredViewAsType(source, R.id.cate_recycler, "field 'cateRecycler'", RecyclerView.class);
        target.rankRecycler = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'rankRecycler'", RecyclerView.class);
        target.rankLoading = Utils.findRequiredViewAsType(source, R.id.rank_loading, "field 'rankLoading'", LoadLayout.class);
    }

    /**
     * Empty, so the bound fields outlive onDestroyView.
     */
    @Override
    public void unbind() {
    }
}
