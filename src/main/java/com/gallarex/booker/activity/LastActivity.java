/*
 * Shows one list of books for the side taken from the intent, and opens a book's introduction when
 * one is tapped. BaseActivity.onCreate calls setupViews before requestInitData, so the side is
 * read and the adapter is attached to the list before presenter.loadLast asks for its books. Taps
 * come back through onBookClick, because the adapter is given this screen as its
 * FeatureBooksListener.
 */
package com.gallarex.booker.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.adapter.main.FeatureTodayAdapter;
import com.gallarex.booker.beans.FeatureBooks;
import com.gallarex.booker.utils.ViewUtils;
import com.jisuxs.jsrdapp.R;

import app.callbacks.LastPresenter;
import app.feature.FeatureBooksListener;
import mvp.BasePresenter;

/**
 * The "everyone is reading" list of one side (KEY_SEX, 0 for the male side). PresenterObserver
 * in mode 1 fills the adapter; a tap opens the book's detail.
 */
public class LastActivity extends BaseActivity<LastPresenter> implements FeatureBooksListener {
    public View rootView;
    public View toolbarContainer;
    public int index;
    public FeatureTodayAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_last;
    }

    @Override
    public BasePresenter createPresenter() {
        return new LastPresenter(4);
    }

    @Override
    public void setupViews() {
        // A missing extra falls back to 0; the value is only kept here and passed on to loadLast.
        index = getIntent().getIntExtra("KEY_SEX", 0);
        rootView = findViewById(R.id.root);
        toolbarContainer = findViewById(R.id.toolbar_container);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ViewUtils.setWindowInsetsListener(rootView, new InsetsPaddingAction(this, 4));
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.last_read_all);
        // This screen is passed as the adapter's listener, which is how a tap on a row reaches
        // onBookClick.
        adapter = new FeatureTodayAdapter(this, false);
        RecyclerView recyclerView = findViewById(R.id.lastRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void requestInitData() {
        // Runs after setupViews, so index already holds the side from the intent.
        presenter.loadLast(index);
    }

    @Override
    public void onBookClick(FeatureBooks book, boolean isToday) {
        // isToday is ignored, so every tap opens the detail the same way, by book id and name.
        IntroductionActivity.start(this, book._id, book.bookName);
    }
}
