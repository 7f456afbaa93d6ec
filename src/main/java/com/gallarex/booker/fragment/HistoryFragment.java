package com.gallarex.booker.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.adapter.main.HistoryAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.fragment.base.BaseFragment;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.EmptyPresenter;
import app.dialog.ConfirmDialog;
import app.dialog.DialogCallback;
import cache.SelfBookLoader;
import db.AppDatabase;
import mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading history beside the shelf: the books opened at least once, the last read first. A tap
 * opens the book's detail screen; in edit mode it checks the book instead.
 */
public class HistoryFragment extends BaseFragment<EmptyPresenter> {
    public HistoryAdapter adapter;
    public boolean isEditMode;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public View editBar;
    public TextView selectAllView;
    public TextView deleteView;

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
        editBar = view.findViewById(R.id.layout_bottom);
        selectAllView = view.findViewById(R.id.select_all);
        deleteView = view.findViewById(R.id.delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HistoryAdapter(this);
        recyclerView.setAdapter(adapter);
        selectAllView.setOnClickListener(v -> checkAll(!allChecked()));
        deleteView.setOnClickListener(v -> confirmDeleteChecked());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> setEditMode(false));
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

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        if (adapter.books != null) {
            for (Object book : adapter.books) {
                ((SelfBook) book).isChecked = false;
            }
        }
        editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    public void updateSelectedCount() {
        int count = getCheckedBooks().size();
        deleteView.setText(count == 0 ? getString(R.string.delete) : getString(R.string.delete_count, count));
        selectAllView.setText(allChecked() ? R.string.cancelcheckall : R.string.bookscheckall);
    }

    public List<SelfBook> getCheckedBooks() {
        List<SelfBook> checked = new ArrayList<>();
        if (adapter.books != null) {
            for (Object book : adapter.books) {
                if (((SelfBook) book).isChecked) {
                    checked.add((SelfBook) book);
                }
            }
        }
        return checked;
    }

    public boolean allChecked() {
        return adapter.books != null && !adapter.books.isEmpty() && getCheckedBooks().size() == adapter.books.size();
    }

    public void checkAll(boolean checked) {
        if (adapter.books != null) {
            for (Object book : adapter.books) {
                ((SelfBook) book).isChecked = checked;
            }
        }
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    public void confirmDeleteChecked() {
        List<SelfBook> checked = getCheckedBooks();
        if (checked.isEmpty()) {
            AppUtils.showToastRes(R.string.never_checked_anyone);
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), 0);
        ((TextView) confirmDialog.descView).setText(getString(R.string.delete_history, checked.size()));
        ((TextView) confirmDialog.confirmView).setTextColor(getResources().getColor(R.color.color_E20000));
        confirmDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                removeFromHistory(checked);
                setEditMode(false);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Clears the read time of the stored books; they stay on the shelf.
     */
    public void removeFromHistory(List<SelfBook> books) {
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
