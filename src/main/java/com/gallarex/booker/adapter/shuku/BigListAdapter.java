/*
 * Shows a ranked list of books. Each row is inflated from item_list_book into a BigListHolder and
 * filled from the RankBook at the same position in books. Tapping a row goes to an
 * ActionClickListener built with code 12, this adapter and that book. Callers fill books directly,
 * and nothing here tells the RecyclerView that the data changed.
 */
package com.gallarex.booker.adapter.shuku;

import ui.listeners.ActionClickListener;
import listener.BigListListener;
import app.util.ListUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.shuku.RankBook;
import com.gallarex.booker.holder.shuku.BigListHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

public class BigListAdapter extends RecyclerView.Adapter {

    /**
     * Raw list: onBindViewHolder casts each entry to RankBook, so any other type throws
     * ClassCastException on bind.
     */
    public List books = new ArrayList();
    public final BigListListener listener;
    public BigListAdapter(BigListListener listener){
        this.listener = listener;
    }


    @Override

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ListUtils.inflate(parent, R.layout.item_list_book, parent, false);
        return new BigListHolder(v);

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BigListHolder bigListHolder = (BigListHolder)holder;
        // An out-of-range position returns before anything is set, so a recycled holder keeps the
        // previous row's text, cover and click listener.
        if(position<0||position> books.size()-1)return;
        RankBook rankBook = (RankBook) books.get(position);
        // A null entry also leaves the holder as it was last bound.
        if(rankBook == null)return;
        AppUtils.loadCover(rankBook.cover,bigListHolder.cover);
        bigListHolder.name.setText(rankBook.bookName);
        bigListHolder.author.setText(rankBook.author);
        String score = AppUtils.formatScore(rankBook.star);
        bigListHolder.score.setText(score);
        bigListHolder.shortIntro.setText(rankBook.intro);
        // Popularity text and subclass are joined with a middle dot. A null subClass becomes the
        // text "null" through string concatenation.
        String people = AppUtils.formatPopularity(rankBook.readSum)+" · "+rankBook.subClass;
        bigListHolder.people.setText(people);
        bigListHolder.itemView.setOnClickListener(new ActionClickListener(12,this,rankBook));
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return books ==null?0: books.size();
    }



}
