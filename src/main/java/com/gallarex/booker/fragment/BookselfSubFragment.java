package com.gallarex.booker.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.JiSuApplication;
import com.gallarex.booker.adapter.main.BookselfAdapter;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.fragment.base.BaseFragment;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.ThreadUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.BookshelfPresenter;
import app.dialog.ConfirmDialog;
import app.dialog.DialogCallback;
import app.dialog.RecoverDialog;
import cache.ChapterCacheUtils;
import cache.FileUtils;
import cache.SelfBookRepository;
import db.AppDatabase;
import events.ShelfRefreshEvent;
import mvp.BasePresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookshelf list of the main screen's first tab. The presenter loads it from the database and
 * the server; in edit mode a tap checks a book and the bar below deletes the checked ones.
 */
public class BookselfSubFragment extends BaseFragment<BookshelfPresenter> {
    public RecoverDialog recoverDialog;
    public BookselfAdapter adapter;
    public boolean isEditMode;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView retryView;
    public View editBar;
    public TextView selectAllView;
    public TextView deleteView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sub_bookself;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BookshelfPresenter(0);
    }

    @Override
    public void initView() {
        View view = getView();
        recyclerView = view.findViewById(R.id.bookselfRecycler);
        emptyView = view.findViewById(R.id.emptyBook);
        retryView = view.findViewById(R.id.tvRetry);
        editBar = view.findViewById(R.id.layout_bottom);
        selectAllView = view.findViewById(R.id.select_all);
        deleteView = view.findViewById(R.id.delete);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookselfAdapter(this);
        recyclerView.setAdapter(adapter);
        retryView.setOnClickListener(v -> {
            retryView.setVisibility(View.GONE);
            presenter.loadBookshelf();
        });
        selectAllView.setOnClickListener(v -> checkAll(!allChecked()));
        deleteView.setOnClickListener(v -> confirmDeleteChecked());
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> setEditMode(false));
    }

    @Override
    public void initData() {
        // The shelf known from an earlier start is reported once; a first run reports its starter
        // books when they arrive.
        if (PrefsHelper.getInstance(JiSuApplication.instance).prefs.getBoolean("KEY_IS_FIRST_LOADBOOK", false)) {
            presenter.postBooks(SelfBookRepository.syncLoadBooks(), true);
        }
        presenter.loadBookshelf();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the reader or the detail screen: read times, pins and update marks may have
        // changed. A running sync shows its own result.
        if (presenter != null && !presenter.loading && adapter.books != null) {
            presenter.loadLocal();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShelfRefresh(ShelfRefreshEvent event) {
        presenter.loadLocal();
    }

    public void showBooks(List books) {
        retryView.setVisibility(View.GONE);
        adapter.books = books;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(books == null || books.isEmpty() ? View.VISIBLE : View.GONE);
        if (isEditMode) {
            updateSelectedCount();
        }
    }

    public void showLoadError() {
        emptyView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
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
        ((TextView) confirmDialog.descView).setText(getString(R.string.delete_books, checked.size()));
        ((TextView) confirmDialog.confirmView).setTextColor(getResources().getColor(R.color.color_E20000));
        confirmDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                deleteBooks(checked);
                setEditMode(false);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Takes the books off the shelf with their chapter lists and cached chapter files, tells the
     * server and shows the shelf again.
     */
    public void deleteBooks(List<SelfBook> books) {
        for (SelfBook book : books) {
            String bookId = book._id;
            AppDatabase.getInstance().selfBookDao.deleteByKey(bookId);
            ChapterCacheUtils.deleteChaptersByBookId(bookId);
            ThreadUtils.execute(() -> FileUtils.deleteRecursively(FileUtils.chasPath + bookId));
        }
        presenter.postBooks(books, false);
        presenter.loadLocal();
    }
}
