/*
 * Binds each NaviBook of books to a NaviBooksHolder row of item_navibook. A row shows the cover,
 * the localized name, author and intro, the formatted score, and popularity joined to the
 * localized subClass. A tap builds an ActionClickListener of kind 10 holding this adapter and the
 * book. activity and tag are kept as given and read by no method here, only exposed through public
 * fields. A null list counts as empty.
 */
package com.gallarex.booker.adapter.navi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.NagivateActivity;
import com.gallarex.booker.beans.NaviBook;
import com.gallarex.booker.holder.navi.NaviBooksHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results. tag names the list for the screen when one of its books is opened.
 */
public class NaviBooksAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List<NaviBook> books = new ArrayList<>();
    public final NagivateActivity activity;
    /**
     * Final, so a list that needs a different tag needs a different adapter.
     */
    public final String tag;

    public NaviBooksAdapter(NagivateActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navibook, parent, false);
        return new NaviBooksHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NaviBooksHolder naviBooksHolder = (NaviBooksHolder) holder;
        NaviBook naviBook = books.get(position);
        AppUtils.loadCover(naviBook.cover, naviBooksHolder.cover);
        naviBooksHolder.name.setText(app.util.AppUtils.localizeTextOrEmpty(naviBook.bookName));
        naviBooksHolder.author.setText(app.util.AppUtils.localizeTextOrEmpty(naviBook.author));
        naviBooksHolder.shortIntro.setText(app.util.AppUtils.localizeTextOrEmpty(naviBook.intro));
        // star goes through formatScore as a number and is not localized, unlike the text fields.
        naviBooksHolder.score.setText(AppUtils.formatScore(naviBook.star));
        // Popularity comes first, then the category, joined by " · ".
        naviBooksHolder.people.setText(AppUtils.formatPopularity(naviBook.readSum) + " · " + app.util.AppUtils.localizeTextOrEmpty(naviBook.subClass));
        naviBooksHolder.itemView.setOnClickListener(new ui.listeners.ActionClickListener(10, this, naviBook));
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }
}
