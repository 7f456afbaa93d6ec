/*
 * Row adapter for plain string tags. Each row shows one string, and a tap on its layout builds an
 * ActionClickListener with code 13, this adapter and that string. Callers set tags directly.
 */
package com.gallarex.booker.adapter.shuku;

import ui.listeners.ActionClickListener;

import listener.CateListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.holder.shuku.TagHolder;
import com.jisuxs.jsrdapp.R;

import java.util.List;

import app.util.ListUtils;

public class TagAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose entries are cast to String on bind. Null counts as zero rows.
     */
    public List tags;
    public final CateListener listener;
    public TagAdapter(CateListener listener){
        this.listener = listener;
    }

    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ListUtils.inflate(parent, R.layout.item_tag, parent, false);
        return new TagHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder)holder;
        // No range or null check here: the position is read straight from the list.
        String tag = (String) tags.get(position);
        tagHolder.tagText.setText(tag);
        tagHolder.itemLayout.setOnClickListener(new ActionClickListener(13,this,tag));
    }

    @Override
    public final int getItemCount() {
        return tags ==null?0: tags.size();
    }


}
