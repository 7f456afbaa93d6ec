package com.gallarex.booker.adapter.main;

import app.shelf.ClickListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.IntroductionActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.fragment.HistoryFragment;
import com.gallarex.booker.holder.main.HistoryHolder;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import app.shelf.ShelfLongClickListener;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The history's rows. A tap opens the book's detail screen (or checks it in edit mode), a long
 * press shows the popup with detail and delete. popupWindow is the popup shown, or null.
 */
public class HistoryAdapter extends RecyclerView.Adapter {
    public final HistoryFragment fragment;
    public final Context context;
    public List books;
    public PopupWindow popupWindow;

    public HistoryAdapter(HistoryFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_book, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        HistoryHolder holder = (HistoryHolder) viewHolder;
        SelfBook book = (SelfBook) books.get(position);
        AppUtils.loadCover(book.cover == null ? "" : book.cover, holder.cover);
        holder.name.setText(book.bookName);
        holder.readTime.setText(context.getString(R.string.read_at, book.readTime));
        holder.checkBox.setVisibility(fragment.isEditMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(book.isChecked);
        holder.itemView.setOnClickListener(new ClickListener(this, book, position, 1));
        holder.itemView.setOnLongClickListener(new ShelfLongClickListener(this, holder, book, 1));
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
