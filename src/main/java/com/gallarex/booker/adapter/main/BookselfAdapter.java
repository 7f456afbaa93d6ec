/*
 * Shows the shelf's SelfBook rows from books in BookselfHolder views of item_self_book. Each bind
 * reads fragment.isEditMode to show or hide the check box. Taps go to a ClickListener and long
 * presses to a ShelfLongClickListener, both built with this adapter, the book and kind 0, so they
 * can reach the shelf through this adapter's public fields. The list starts null and getItemCount
 * reports 0 until a caller assigns it. onEvent closes popupWindow on the main thread, if one is
 * set, for every event delivered to it.
 */
package com.gallarex.booker.adapter.main;

import app.shelf.ClickListener;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.fragment.BookselfSubFragment;
import com.gallarex.booker.holder.main.BookselfHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import app.shelf.ShelfLongClickListener;
import cache.SelfBookRepository;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The shelf's rows. A tap opens the book (or checks it in edit mode), a long press shows the
 * popup with pin, detail and delete. popupWindow is the popup shown, or null.
 */
public class BookselfAdapter extends RecyclerView.Adapter {
    public final BookselfSubFragment fragment;
    public final Context context;
    /**
     * Starts null and is assigned from outside; each item is cast to SelfBook when bound, so other
     * types fail at bind time.
     */
    public List books;
    public PopupWindow popupWindow;

    public BookselfAdapter(BookselfSubFragment fragment) {
        this.fragment = fragment;
        // Read once here, so the fragment should already be attached when the adapter is built,
        // since a detached fragment gives a null context.
        this.context = fragment.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_book, parent, false);
        return new BookselfHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BookselfHolder holder = (BookselfHolder) viewHolder;
        SelfBook book = (SelfBook) books.get(position);
        // A missing cover is passed to loadCover as an empty string, never as null.
        AppUtils.loadCover(book.cover == null ? "" : book.cover, holder.cover);
        holder.name.setText(book.bookName);
        holder.lastChapter.setText(book.lastChapter);
        holder.updateMark.setVisibility(book.existUpdate ? View.VISIBLE : View.GONE);
        // A book counts as pinned when putFirstTime is non-empty, and TextUtils.isEmpty hides the
        // mark for both null and "".
        holder.topMark.setVisibility(!TextUtils.isEmpty(book.putFirstTime) ? View.VISIBLE : View.GONE);
        holder.checkBox.setVisibility(fragment.isEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(book.isChecked);
        // Both listeners capture this bind's position and book, so after the list changes the rows
        // must be rebound to stay in step.
        holder.itemView.setOnClickListener(new ClickListener(this, book, position, 0));
        holder.itemView.setOnLongClickListener(new ShelfLongClickListener(this, holder, book, 0));
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    /**
     * Registered while the popup shows: any event posted meanwhile may change the list under it,
     * so the popup closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
