package com.gallarex.booker.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.adapter.main.HistoryAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import cache.SelfBookLoader;
import db.AppDatabase;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history beside the shelf: the books opened at least once, the last read first. A tap
 * opens the book's detail screen; in edit mode it checks the book instead.
 */
public class HistoryFragment extends EditableBooksFragment<EmptyPresenter> {
    public HistoryAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    /**
     * The history reads the database itself, so it has no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        View view = getView();
        recyclerView = view.findViewById(R.id.historyRecycler);
        emptyView = view.findViewById(R.id.emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        bindEditBar(view);
    }

    @Override
    public void initData() {
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the detail screen or the reader: read times may have changed.
        loadHistory();
    }

    public void loadHistory() {
        List<SelfBook> books = new ArrayList<>();
        for (Object book : SelfBookLoader.loadBooksByReadTime()) {
            // A book never opened has no read time and is no part of the history.
            if (!TextUtils.isEmpty(((SelfBook) book).readTime)) {
                books.add((SelfBook) book);
            }
        }
        adapter.books = books;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(books.isEmpty() ? View.VISIBLE : View.GONE);
        if (isEditMode) {
            updateSelectedCount();
        }
    }

    @Override
    public List books() {
        return adapter.books;
    }

    @Override
    public RecyclerView.Adapter<?> listAdapter() {
        return adapter;
    }

    @Override
    public String deleteQuestion(int count) {
        return getString(R.string.delete_history, count);
    }

    /**
     * Clears the read time of the stored books; they stay on the shelf.
     */
    @Override
    public void removeBooks(List<SelfBook> books) {
        for (SelfBook book : books) {
            SelfBook stored = AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(book._id)).build().unique();
            if (stored != null) {
                stored.readTime = "";
                stored.readMills = 0;
                AppDatabase.getInstance().selfBookDao.insertOrReplace(stored);
            }
        }
        loadHistory();
    }
}
