/*
 * Binds each key string of keys into a BookeysHolder row of item_keys, showing the localized key,
 * its 1-based rank and the hot mark for the top three positions. A tap creates an
 * ActionClickListener of kind 8 with this adapter and the raw key, not the localized text shown. A
 * null list counts as empty.
 */
package com.gallarex.booker.adapter.navi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.holder.navi.BookeysHolder;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import listener.KeyClickListener;

/**
 * The hot search keys, most wanted first; the first three carry the hot mark.
 */
public class BookeysAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List<String> keys = new ArrayList<>();
    public final KeyClickListener listener;

    public BookeysAdapter(KeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keys, parent, false);
        return new BookeysHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookeysHolder bookeysHolder = (BookeysHolder) holder;
        String key = keys.get(position);
        bookeysHolder.titleText.setText(app.util.AppUtils.localizeText(key));
        // The rank is position plus one, so the first key shows 1.
        bookeysHolder.numText.setText(String.valueOf(position + 1));
        // Positions 0, 1 and 2 show hotLayout, and position 3, the fourth key, hides it. Setting
        // GONE explicitly matters because a recycled row may have shown the mark.
        bookeysHolder.hotLayout.setVisibility(position < 3 ? View.VISIBLE : View.GONE);
        bookeysHolder.itemView.setOnClickListener(new ui.listeners.ActionClickListener(8, this, key));
    }

    @Override
    public final int getItemCount() {
        return keys == null ? 0 : keys.size();
    }
}
