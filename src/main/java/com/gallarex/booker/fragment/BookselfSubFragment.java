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
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.PrefsHelper;
import com.gallarex.booker.utils.ThreadUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.BookshelfPresenter;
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
public class BookselfSubFragment extends EditableBooksFragment<BookshelfPresenter> {
    public RecoverDialog recoverDialog;
    public BookselfAdapter adapter;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView retryView;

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
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BookselfAdapter(this);
        recyclerView.setAdapter(adapter);
        retryView.setOnClickListener(v -> {
            retryView.setVisibility(View.GONE);
            presenter.loadBookshelf();
        });
        bindEditBar(view);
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
        return getString(R.string.delete_books, count);
    }

    /**
     * Takes the books off the shelf with their chapter lists and cached chapter files, tells the
     * server and shows the shelf again.
     */
    @Override
    public void removeBooks(List<SelfBook> books) {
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
