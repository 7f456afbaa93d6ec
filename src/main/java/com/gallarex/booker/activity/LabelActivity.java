/*
 * Shows a paged book list for one tag, re-sorted by tapping one of three sort views. A sort tap
 * updates sortOrder, restyles the row through showChoices and calls loadBooks for page 0.
 * Scrolling down near the end calls loadMore for page + 1. LabelPresenter answers through
 * showBooks, showEmpty or showError. The fields page, requestedPage and noMore carry the paging
 * state from a request to its answer.
 */
package com.gallarex.booker.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.cate.LabelBookAdapter;
import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.LabelPresenter;
import mvp.BasePresenter;

/**
 * The books of one tag (KEY_CATE) of one side (KEY_SEX, 0 for the male side), by sort order, a
 * page at a time; the next page loads when the list is scrolled near its end.
 */
public class LabelActivity extends BaseActivity<LabelPresenter> {
    /**
     * A page with fewer books than this sets noMore. For example, 4 books ends paging, while a
     * full 10 lets one more request go out.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Sort orders as the server takes them: hot, score, new.
     */
    public static final String[] SORT_ORDERS = {"0", "1", "2"};

    public View rootView;
    public View toolbarContainer;
    /**
     * Only a KEY_SEX of 0 makes this true; sex() sends 1 for any other value.
     */
    public boolean isMale;
    public String labelName;
    public String sortOrder = SORT_ORDERS[0];
    /**
     * The last page shown, and the one asked for by the running load-more.
     */
    public int page;
    public int requestedPage;
    /**
     * Set when a page came back short, so there is nothing more to load.
     */
    public boolean noMore;
    public LabelBookAdapter adapter;

    public RecyclerView recyclerView;
    public View loading;
    public View emptyView;
    public View error;
    public TextView[] sortViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label;
    }

    @Override
    public BasePresenter createPresenter() {
        return new LabelPresenter(3);
    }

    @Override
    public void setupViews() {
        labelName = getIntent().getStringExtra("KEY_CATE");
        isMale = getIntent().getIntExtra("KEY_SEX", 0) == 0;
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        recyclerView = findViewById(R.id.labelRecycler);
        loading = findViewById(R.id.loadingLabel);
        emptyView = findViewById(R.id.emptyView);
        error = findViewById(R.id.error);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 3));
        ((TextView) findViewById(R.id.tvTitle)).setText(app.util.AppUtils.localizeTextOrEmpty(labelName));

        sortViews = new TextView[]{findViewById(R.id.sortHot), findViewById(R.id.sortScore), findViewById(R.id.sortNew)};
        for (int i = 0; i < sortViews.length; i++) {
            // The value is copied per iteration because the lambda can't capture the changing i.
            String order = SORT_ORDERS[i];
            sortViews[i].setOnClickListener(v -> {
                // LabelPresenter sends overlapping loads, so the choice waits for a running one.
                if (presenter.loading) {
                    return;
                }
                sortOrder = order;
                showChoices();
                loadBooks();
            });
        }
        // This marks hot, the default in sortOrder, before any tap.
        showChoices();

        adapter = new LabelBookAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Only downward scrolls count, and the trigger is one of the last two rows
                // showing: with 20 items, position 18 or 19. loadMore's guard stops repeats while
                // a page loads or after the end.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
        // A retry restarts from page 0 with the current sort.
        error.setOnClickListener(v -> loadBooks());
    }

    @Override
    public void requestInitData() {
        loadBooks();
    }

    public int sex() {
        return isMale ? 0 : 1;
    }

    public void loadBooks() {
        // noMore is reset so that a re-sorted list can page again after the previous one ran out.
        noMore = false;
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        presenter.loadLabelBooks(sortOrder, sex(), labelName, 0, PAGE_SIZE, false);
    }

    /**
     * The page after the shown ones, asked as a refresh so that an empty page ends the list.
     */
    public void loadMore() {
        if (noMore || presenter.loading) {
            return;
        }
        // page itself moves only in showBooks. A load that never gets there leaves page unchanged,
        // and the next scroll asks for the same page again.
        requestedPage = page + 1;
        presenter.loadLabelBooks(sortOrder, sex(), labelName, requestedPage, PAGE_SIZE, true);
    }

    public void showBooks(CateBooks cateBooks, boolean first) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A null answer becomes an empty list, which also sets noMore because 0 is below
        // PAGE_SIZE.
        List books = cateBooks == null || cateBooks.books == null ? new ArrayList() : cateBooks.books;
        if (first) {
            page = 0;
            // This is a fresh copy, so later appends grow the adapter's list rather than the
            // answer's.
            adapter.books = new ArrayList(books);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            // For example, with page 0 shown, load-more asks for page 1. On arrival page becomes
            // 1, and the inserted rows start at the old size, 10.
            page = requestedPage;
            int start = adapter.books.size();
            adapter.books.addAll(books);
            adapter.notifyItemRangeInserted(start, books.size());
        }
        noMore = books.size() < PAGE_SIZE;
    }

    public void showEmpty() {
        // The list is cleared so that the previous sort's books don't reappear when the list is
        // shown again.
        adapter.books = new ArrayList();
        adapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        loading.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    public void showChoices() {
        for (int i = 0; i < sortViews.length; i++) {
            // The view whose order equals sortOrder gets the selected state, accent color and bold
            // text; the others are reset to normal.
            boolean chosen = SORT_ORDERS[i].equals(sortOrder);
            sortViews[i].setSelected(chosen);
            sortViews[i].setTextColor(getColor(chosen ? R.color.color_00b175 : R.color.color_333333));
            sortViews[i].setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
