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

/**
 * Book rows of the featured today list and of LastActivity. listener is the screen the taps go
 * to, a FeatureBooksListener; isToday tells the today list from the others.
 */
public class FeatureTodayAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List<FeatureBooks> books = new ArrayList<>();
    public final Object listener;
    public final boolean isToday;

    public FeatureTodayAdapter(Object listener, boolean isToday) {
        this.listener = listener;
        this.isToday = isToday;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feature_today, parent, false);
        return new FeatureTodayHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FeatureTodayHolder featureTodayHolder = (FeatureTodayHolder) holder;
        FeatureBooks book = books.get(position);
        AppUtils.loadCover(book.cover, featureTodayHolder.cover);
        featureTodayHolder.name.setText(app.util.AppUtils.localizeTextOrEmpty(book.bookName));
        featureTodayHolder.shortIntro.setText(app.util.AppUtils.localizeTextOrEmpty(book.intro));
        featureTodayHolder.info.setText(app.util.AppUtils.localizeTextOrEmpty(book.subClass) + " · " + AppUtils.formatPopularity(book.readSum));
        featureTodayHolder.itemView.setOnClickListener(new ui.listeners.ActionClickListener(7, this, book));
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }
}
