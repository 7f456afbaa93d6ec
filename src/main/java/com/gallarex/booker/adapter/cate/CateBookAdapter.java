package com.gallarex.booker.adapter.cate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.beans.cate.CateBook;
import com.gallarex.booker.holder.cate.CateBookHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Books of one category for CateActivity. listener is the screen that shows the list.
 */
public class CateBookAdapter extends RecyclerView.Adapter {

    /**
     * Public and replaceable from outside; whoever changes the list must call the notify methods.
     */
    public List books = new ArrayList();
    public final Object listener;

    public CateBookAdapter(Object listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_book, parent, false);
        return new CateBookHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CateBookHolder cateBookHolder = (CateBookHolder) holder;
        CateBook cateBook = (CateBook) books.get(position);
        AppUtils.loadCover(cateBook.cover, cateBookHolder.cover);
        cateBookHolder.name.setText(cateBook.bookName);
        cateBookHolder.author.setText(cateBook.author);
        cateBookHolder.score.setText(AppUtils.formatScore(cateBook.star));
        cateBookHolder.shortIntro.setText(cateBook.intro);
        cateBookHolder.people.setText(AppUtils.formatPopularity(cateBook.readSum) + " · " + cateBook.subClass);
        cateBookHolder.itemView.setOnClickListener(new ui.listeners.ActionClickListener(clickKind(), this, cateBook));
    }

    /** The ActionClickListener kind of a book tap: 4 opens it from a category. */
    public int clickKind() {
        return 4;
    }

    @Override
    public final int getItemCount() {
        return books == null ? 0 : books.size();
    }
}
