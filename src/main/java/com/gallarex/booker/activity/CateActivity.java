/*
 * Shows a paged book list for one category, sort order and status, with tap rows to change any of
 * the three. Each choice restyles the rows through showChoices, then calls loadBooks to ask the
 * presenter for page 0. Scrolling down near the end calls loadMore for page + 1. The presenter
 * answers through showBooks, showEmpty, showError and showCates. The fields page, requestedPage
 * and noMore carry the paging state from a request to its answer.
 */
package com.gallarex.booker.activity;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.cate.CateBookAdapter;
import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.beans.cate.Cates;
import com.gallarex.booker.beans.shuku.Cate;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.CatePresenter;
import mvp.BasePresenter;

/**
 * The books of one category (KEY_CATE) of one side (KEY_SEX, 0 for the male side), by sort order
 * and status, a page at a time; the next page loads when the list is scrolled near its end.
 */
public class CateActivity extends BaseActivity<CatePresenter> {
    /**
     * A page with fewer books than this sets noMore. For example, 7 books ends the list, while a
     * full 10 lets one more request go out.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Sort orders as the server takes them: hot, score, new.
     */
    public static final String[] SORT_ORDERS = {"0", "1", "2"};
    /**
     * Book states as the server takes them: all, serial, finished.
     */
    public static final String[] BOOK_STATES = {"0", "1", "2"};

    public View rootView;
    public View toolbarContainer;
    /**
     * Only a KEY_SEX of 0 makes this true. Any other value, such as 2, counts as the female side,
     * and sex() sends 1 for it.
     */
    public boolean isMale;
    /**
     * This is the raw name sent to the server and matched against the tags in cateTags; only the
     * shown texts are localized.
     */
    public String cateName;
    public String sortOrder = SORT_ORDERS[0];
    public String bookStatus = BOOK_STATES[0];
    /**
     * The last page shown, and the one asked for by the running load-more.
     */
    public int page;
    public int requestedPage;
    /**
     * Set when a page came back short, so there is nothing more to load.
     */
    public boolean noMore;
    public CateBookAdapter adapter;

    public RecyclerView recyclerView;
    public View loading;
    public View emptyView;
    public View error;
    public TextView tvTitle;
    public LinearLayout cateTags;
    public TextView[] sortViews;
    public TextView[] statusViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cate;
    }

    @Override
    public BasePresenter createPresenter() {
        return new CatePresenter(2);
    }

    @Override
    public void setupViews() {
        cateName = getIntent().getStringExtra("KEY_CATE");
        isMale = getIntent().getIntExtra("KEY_SEX", 0) == 0;
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        tvTitle = findViewById(R.id.tvTitle);
        cateTags = findViewById(R.id.cateTags);
        recyclerView = findViewById(R.id.cateLoadRecycler);
        loading = findViewById(R.id.loadingAllCate);
        emptyView = findViewById(R.id.emptyView);
        error = findViewById(R.id.error);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 2));
        tvTitle.setText(app.util.AppUtils.localizeTextOrEmpty(cateName));

        sortViews = new TextView[]{findViewById(R.id.sortHot), findViewById(R.id.sortScore), findViewById(R.id.sortNew)};
        statusViews = new TextView[]{findViewById(R.id.statusAll), findViewById(R.id.statusSerial), findViewById(R.id.statusFinish)};
        for (int i = 0; i < sortViews.length; i++) {
            // The value is copied into a per-iteration local because the lambda needs an
            // effectively final value, and i changes with the loop.
            String order = SORT_ORDERS[i];
            sortViews[i].setOnClickListener(v -> {
                // A running load would drop the new one, so the choice waits for it.
                if (presenter.loading) {
                    return;
                }
                sortOrder = order;
                showChoices();
                loadBooks();
            });
        }
        for (int i = 0; i < statusViews.length; i++) {
            String status = BOOK_STATES[i];
            statusViews[i].setOnClickListener(v -> {
                if (presenter.loading) {
                    return;
                }
                bookStatus = status;
                showChoices();
                loadBooks();
            });
        }
        // cateTags has no views yet at this point, so only the sort and status rows get marked;
        // showCates marks the category later.
        showChoices();

        adapter = new CateBookAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // Only downward scrolls count, and the trigger is one of the last two rows
                // showing: with 10 items, position 8 or 9 calls loadMore. This fires on every such
                // scroll event, so loadMore's guard keeps it to one request.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });
        // A retry always starts again from page 0 with the current choices.
        error.setOnClickListener(v -> loadBooks());
    }

    @Override
    public void requestInitData() {
        // Categories and the first page are asked for separately; the categories come back through
        // showCates.
        presenter.loadCates();
        loadBooks();
    }

    public int sex() {
        return isMale ? 0 : 1;
    }

    /**
     * The first page for the current category, order and status.
     */
    public void loadBooks() {
        // noMore is cleared so that a new choice can page again after an earlier list ran out. The
        // recycler's visibility is left alone.
        noMore = false;
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        presenter.loadCateBooks(cateName, sortOrder, bookStatus, false, sex(), 0, PAGE_SIZE);
    }

    /**
     * The page after the shown ones. It is asked as a refresh, so that an empty page ends the
     * list instead of showing the empty state.
     */
    public void loadMore() {
        if (noMore || presenter.loading) {
            return;
        }
        // Only requestedPage moves here, and page takes the new value in showBooks. A load that
        // never reaches showBooks leaves page unchanged, so the next scroll asks for the same page
        // again.
        requestedPage = page + 1;
        presenter.loadCateBooks(cateName, sortOrder, bookStatus, true, sex(), requestedPage, PAGE_SIZE);
    }

    public void showBooks(CateBooks cateBooks, boolean first) {
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // A null answer or null list becomes an empty list, which also sets noMore because 0 is
        // below PAGE_SIZE.
        List books = cateBooks == null || cateBooks.books == null ? new ArrayList() : cateBooks.books;
        if (first) {
            page = 0;
            // The books are copied into a new list, so later addAll calls grow the adapter's own
            // list rather than the one in cateBooks.
            adapter.books = new ArrayList(books);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            // For example, with page 0 shown, load-more asks for page 1. When it arrives, page
            // becomes 1 and, with a start of 10 and 10 books, rows 10 to 19 are notified as
            // inserted.
            page = requestedPage;
            int start = adapter.books.size();
            adapter.books.addAll(books);
            adapter.notifyItemRangeInserted(start, books.size());
        }
        noMore = books.size() < PAGE_SIZE;
    }

    public void showEmpty() {
        // The list is cleared so that books of the previous choice don't reappear if the recycler
        // is shown again.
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

    /**
     * The categories of this side, the shown one marked; a tap shows another.
     */
    public void showCates(Cates cates) {
        // A null list leaves the tag row empty, because the old tags were already removed.
        List<Cate> list = isMale ? cates.male : cates.female;
        cateTags.removeAllViews();
        if (list == null) {
            return;
        }
        for (Cate cate : list) {
            TextView view = (TextView) getLayoutInflater().inflate(R.layout.item_choice, cateTags, false);
            view.setText(app.util.AppUtils.localizeTextOrEmpty(cate.name));
            // The tag holds the raw name that showChoices compares with cateName; the shown text
            // may differ once localized.
            view.setTag(cate.name);
            view.setOnClickListener(v -> {
                if (presenter.loading) {
                    return;
                }
                cateName = cate.name;
                tvTitle.setText(app.util.AppUtils.localizeTextOrEmpty(cateName));
                showChoices();
                loadBooks();
            });
            cateTags.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This call is needed after the rebuild, because new tag views start unmarked.
        showChoices();
    }

    /**
     * Marks the chosen category, order and status.
     */
    public void showChoices() {
        for (int i = 0; i < cateTags.getChildCount(); i++) {
            TextView view = (TextView) cateTags.getChildAt(i);
            // Tags without a name never match, and a null cateName matches none.
            choose(view, view.getTag() != null && view.getTag().equals(cateName));
        }
        for (int i = 0; i < sortViews.length; i++) {
            choose(sortViews[i], SORT_ORDERS[i].equals(sortOrder));
        }
        for (int i = 0; i < statusViews.length; i++) {
            choose(statusViews[i], BOOK_STATES[i].equals(bookStatus));
        }
    }

    public void choose(TextView view, boolean chosen) {
        view.setSelected(chosen);
        // Every view is restyled on each call, so a view that was chosen before goes back to
        // normal.
        view.setTextColor(getColor(chosen ? R.color.color_00b175 : R.color.color_333333));
        view.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
    }
}
