/*
 * Title adapter that inflates item_tag_title into TagsTitleHolder. getItemCount is fixed at zero,
 * so the RecyclerView never asks it to bind a row.
 */
package com.gallarex.booker.adapter.shuku;

import app.util.ListUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.holder.shuku.TagsTitleHolder;
import com.jisuxs.jsrdapp.R;

public class TagsTitleAdapter extends RecyclerView.Adapter {

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ListUtils.inflate(parent, R.layout.item_tag_title, parent, false);
        return new TagsTitleHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagsTitleHolder tagsTitleHolder = (TagsTitleHolder)holder;
        throw null;
    }

    @Override
    public final int getItemCount() {
        // With zero rows, RecyclerView does not call onBindViewHolder.
        return 0;
    }



}
