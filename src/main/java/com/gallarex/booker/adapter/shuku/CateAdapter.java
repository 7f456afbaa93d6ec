/*
 * Category adapter that inflates item_cate rows into CateHolder. getItemCount is fixed at zero, so
 * the RecyclerView never asks this adapter to bind a row. The listener passed to the constructor
 * is not kept.
 */
package com.gallarex.booker.adapter.shuku;

import app.util.ListUtils;

import listener.CateSelectListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.holder.shuku.CateHolder;
import com.jisuxs.jsrdapp.R;

public class CateAdapter extends RecyclerView.Adapter {

    public CateAdapter(CateSelectListener listener){
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ListUtils.inflate(parent, R.layout.item_cate, parent, false);
        return new CateHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CateHolder cateHolder = (CateHolder)holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        // With a count of zero, RecyclerView does not call onBindViewHolder.
        return 0;
    }

}
