/*
 * Runs the search screen through NaviState. requestInitData asks for the hot keys, and typing asks
 * for suggestions. A search, or a tap on a key or a suggestion, asks for the first page of books,
 * and the scroll listener asks for the pages after it. showKeys, showIdeas and showBooks take the
 * answers and compare the key each one carries with the field and with searchKey, so late answers
 * for an old key are dropped. searchKey, loadingMore and noMore are the paging state: search
 * resets all three, loadMore checks them before asking, and showBooks clears loadingMore and sets
 * noMore.
 */
package com.gallarex.booker.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.navi.BookeysAdapter;
import com.gallarex.booker.adapter.navi.IdeaListAdapter;
import com.gallarex.booker.adapter.navi.NaviBooksAdapter;
import com.gallarex.booker.beans.KeysList;
import com.gallarex.booker.beans.NaviBook;
import com.gallarex.booker.beans.NaviBookList;
import com.gallarex.booker.beans.NaviIdeaList;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.NaviState;
import listener.IdeaClickListener;
import listener.KeyClickListener;
import mvp.BasePresenter;
import view.NaviView;

/**
 * Search: the hot keys until something is typed, suggestions for the key being typed, and the
 * books found for a searched key, a page at a time as the list is scrolled.
 */
public class NagivateActivity extends BaseActivity<NaviState> implements NaviView, KeyClickListener, IdeaClickListener {
    public View rootView;
    public View toolbarContainer;
    public EditText etSearch;
    public View hotLayout;
    public RecyclerView ideaRecycler;
    public RecyclerView bookRecycler;
    public View emptyView;
    public BookeysAdapter keysAdapter;
    public IdeaListAdapter ideaAdapter;
    public NaviBooksAdapter booksAdapter;
    /**
     * The key of the results shown; answers for other keys are dropped.
     */
    public String searchKey;
    /**
     * True from the moment a next page is asked for until showBooks takes an answer for the
     * current key; while it is true, loadMore does not ask again.
     */
    public boolean loadingMore;
    /**
     * Set when a page came back short, so there is nothing more to load.
     */
    public boolean noMore;

    @Override
    public int getLayoutId() {
        return R.layout.activity_navi;
    }

    @Override
    public BasePresenter createPresenter() {
        return new NaviState(6);
    }

    @Override
    public void setupViews() {
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        etSearch = findViewById(R.id.etBookSearch);
        hotLayout = findViewById(R.id.hottags);
        ideaRecycler = findViewById(R.id.ideaRecycler);
        bookRecycler = findViewById(R.id.bookListRecycler);
        emptyView = findViewById(R.id.emptyView);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 6));

        keysAdapter = new BookeysAdapter(this);
        RecyclerView keysRecycler = findViewById(R.id.recyclerHot2);
        keysRecycler.setLayoutManager(new LinearLayoutManager(this));
        keysRecycler.setAdapter(keysAdapter);
        ideaAdapter = new IdeaListAdapter(this);
        ideaRecycler.setLayoutManager(new LinearLayoutManager(this));
        ideaRecycler.setAdapter(ideaAdapter);
        booksAdapter = new NaviBooksAdapter(this, "search");
        bookRecycler.setLayoutManager(new LinearLayoutManager(this));
        bookRecycler.setAdapter(booksAdapter);
        bookRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
                // More is asked for only on a downward scroll that brings the last visible row
                // within two of the end. With 20 rows, the end is 20 - 2 = 18, so showing row 18
                // or 19 calls loadMore. Scrolling up (dy <= 0) never does.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= booksAdapter.getItemCount() - 2) {
                    loadMore();
                }
            }
        });

        // The button and the keyboard's search action both pass the trimmed text to search.
        findViewById(R.id.tvSearch).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            // Other editor actions are not handled, so their default handling goes on.
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the key goes back to the hot keys.
                String key = s.toString().trim();
                if (TextUtils.isEmpty(key)) {
                    // With searchKey null, loadMore stops asking, and showBooks drops any page
                    // still on the way, because its key no longer matches.
                    searchKey = null;
                    show(hotLayout);
                } else {
                    // Each non-empty edit asks for suggestions. When the key is the one already
                    // searched, showIdeas drops the answer, so the results stay shown.
                    presenter.loadIdeas(key);
                }
            }
        });
    }

    @Override
    public void requestInitData() {
        // Asked once, at creation; the keys stay in keysAdapter and show again each time the field
        // is cleared.
        presenter.loadKeys();
    }

    /**
     * Shows one of the hot keys, the suggestions, the results and the empty state.
     */
    public void show(View shown) {
        // Passing a view that is not one of these four hides all of them.
        for (View view : new View[]{hotLayout, ideaRecycler, bookRecycler, emptyView}) {
            view.setVisibility(view == shown ? View.VISIBLE : View.GONE);
        }
    }

    public void search(String key) {
        AppUtils.hideKeyboard(etSearch);
        searchKey = key;
        // Resetting here means a noMore left over from the old key no longer blocks paging, and a
        // pending page for the old key is dropped by showBooks.
        loadingMore = false;
        noMore = false;
        // false asks for a first page, which showBooks uses to replace the list rather than add to
        // it.
        presenter.searchBooks(key, false);
    }

    /**
     * The page after the loaded ones of the shown key.
     */
    public void loadMore() {
        // Does not ask when no search is shown, when the last page came back short, or while a
        // page is still on the way.
        if (searchKey == null || noMore || loadingMore) {
            return;
        }
        loadingMore = true;
        presenter.searchBooks(searchKey, true);
    }

    public void showKeys(KeysList keysList) {
        // A null answer, or one without keys, shows as an empty list.
        keysAdapter.keys = keysList == null || keysList.keys == null ? new ArrayList<>() : keysList.keys;
        keysAdapter.notifyDataSetChanged();
    }

    /**
     * Suggestions for key; they are dropped when the field holds another key by now.
     */
    public void showIdeas(NaviIdeaList ideaList, String key) {
        // Typing "ab" then "abc" drops the answer for "ab". Suggestions for the key that was just
        // searched are dropped too, so they don't cover the results.
        if (!key.equals(etSearch.getText().toString().trim()) || key.equals(searchKey)) {
            return;
        }
        ideaAdapter.ideas = ideaList == null || ideaList.ideas == null ? new ArrayList<>() : ideaList.ideas;
        ideaAdapter.notifyDataSetChanged();
        // With no suggestions, the hot keys show instead of an empty list.
        show(ideaAdapter.ideas.isEmpty() ? hotLayout : ideaRecycler);
    }

    /**
     * A first page replaces the results, and an empty one shows the empty state; a later page is
     * added to them. Answers for a key other than the one searched last are dropped.
     */
    public void showBooks(NaviBookList bookList, String key, boolean append) {
        if (!key.equals(searchKey)) {
            return;
        }
        loadingMore = false;
        List<NaviBook> books = bookList == null || bookList.books == null ? new ArrayList<>() : bookList.books;
        // A page shorter than NaviState.PAGE_SIZE ends paging. A last page that is exactly full
        // leaves paging open, so one more request follows, comes back empty and then ends it.
        noMore = books.size() < NaviState.PAGE_SIZE;
        if (append) {
            // The start is taken before addAll so the inserted range begins at the old size: 20
            // rows plus a page of 7 is an insert of 7 at position 20.
            int start = booksAdapter.books.size();
            booksAdapter.books.addAll(books);
            booksAdapter.notifyItemRangeInserted(start, books.size());
            return;
        }
        // The first page is copied into a new list, so later addAll calls change the adapter's own
        // list and not the answer's.
        booksAdapter.books = new ArrayList<>(books);
        booksAdapter.notifyDataSetChanged();
        // A new key's results start from the top, not at the old scroll position.
        bookRecycler.scrollToPosition(0);
        show(books.isEmpty() ? emptyView : bookRecycler);
    }

    @Override
    public void onKeyClick(String key, String shown) {
        // The field shows the shown text while key is what is searched; the selection puts the
        // cursor at the end.
        etSearch.setText(shown);
        etSearch.setSelection(shown.length());
        search(key);
    }

    @Override
    public void onIdeaClick(String idea, String shown) {
        // Same as onKeyClick: the field shows the shown text, the search uses idea, and the cursor
        // goes to the end.
        etSearch.setText(shown);
        etSearch.setSelection(shown.length());
        search(idea);
    }

    /**
     * Opens a found book's detail.
     */
    public void openBook(NaviBook book, String tag) {
        // The click is logged with the tag and the book id before the detail screen opens.
        AppUtils.trackEventWith2("search_list_click", "para", tag, "xsid", book._id);
        IntroductionActivity.start(this, book._id, book.bookName);
    }
}
