/*
 * Shows each suggestion string of ideas, localized, in an IdeaListHolder row of item_idea. A tap
 * builds an ActionClickListener of kind 9 with this adapter and the string as stored, not the
 * localized text shown. listener keeps the IdeaClickListener given at construction and is not
 * called here. A null list counts as empty.
 */
package com.gallarex.booker.adapter.navi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.holder.navi.IdeaListHolder;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import listener.IdeaClickListener;

/**
 * Suggestions for the key being typed: book names, authors and tags that contain it.
 */
public class IdeaListAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List<String> ideas = new ArrayList<>();
    public final IdeaClickListener listener;

    public IdeaListAdapter(IdeaClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_idea, parent, false);
        return new IdeaListHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IdeaListHolder ideaListHolder = (IdeaListHolder) holder;
        ideaListHolder.nameText.setText(app.util.AppUtils.localizeText(ideas.get(position)));
        // Reads ideas again instead of reusing the shown text, so the click carries the
        // unlocalized suggestion.
        ideaListHolder.itemView.setOnClickListener(new ui.listeners.ActionClickListener(9, this, ideas.get(position)));
    }

    @Override
    public final int getItemCount() {
        return ideas == null ? 0 : ideas.size();
    }
}
