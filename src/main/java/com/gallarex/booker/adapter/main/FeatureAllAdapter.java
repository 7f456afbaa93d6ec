/*
 * Fills each item_feature_all cell from books with the cover, the localized book name and the
 * localized subClass as the info line, reusing FeatureTodayHolder for the views. A tap builds an
 * ActionClickListener of kind 6 with this adapter and the book. listener keeps the
 * FeatureBooksListener passed in and is not called here. A null list counts as empty.
 */
package com.gallarex.booker.adapter.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.FeatureBooks;
import com.gallarex.booker.holder.main.FeatureTodayHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.feature.FeatureBooksListener;
import ui.listeners.ActionClickListener;

/**
 * Book cells of the featured all-books grid; taps go to listener.
 */
public class FeatureAllAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List<FeatureBooks> books = new ArrayList<>();
    public final FeatureBooksListener listener;

    public FeatureAllAdapter(FeatureBooksListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_all, parent, false);
        return new FeatureTodayHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureTodayHolder bookHolder = (FeatureTodayHolder) holder;
        FeatureBooks book = books.get(position);
        AppUtils.loadCover(book.cover, bookHolder.cover);
        bookHolder.name.setText(app.util.AppUtils.localizeTextOrEmpty(book.bookName));
        // Only subClass goes on the info line here, with no read count as in the today rows.
        bookHolder.info.setText(app.util.AppUtils.localizeTextOrEmpty(book.subClass));
        // Kind 6, where FeatureTodayAdapter builds kind 7 for the same bean type, so the two
        // lists' taps can be told apart.
        bookHolder.itemView.setOnClickListener(new ActionClickListener(6, this, book));
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }
}
