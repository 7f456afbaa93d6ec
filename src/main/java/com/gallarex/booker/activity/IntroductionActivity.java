package com.gallarex.booker.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.gallarex.booker.adapter.RelativeBookAdapter;
import com.gallarex.booker.beans.RelativeBookResponse;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallarex.booker.activity.base.BaseActivity;
import com.gallarex.booker.beans.BookInfoDetail;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.dao.SelfBookDao;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.ExpandableTextView;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.IntroductionPresenter;
import db.AppDatabase;
import download.CacheTask;
import mvp.BasePresenter;

/**
 * The book detail screen: the book's info, tags and intro, add to shelf and read.
 */
public class IntroductionActivity extends BaseActivity<IntroductionPresenter> {
    public String bookId;
    public String bookName;
    /**
     * The book as the server gave it; null until the detail has loaded.
     */
    public BookInfoDetail book;

    public View detailLayout;
    public View loading;
    public View error;
    public ImageView ivBookCover;
    public TextView tvTitle;
    public TextView tvBookTitle;
    public TextView tvAuthor;
    public TextView cateAndWords;
    public TextView tvReadPeople;
    public TextView tvScore;
    public ExpandableTextView tvBookIntro;
    public TextView tvLastCha;
    public TextView tvUpdateTime;
    public TextView addBook;

    /**
     * Opens the detail of the book with this id; name is shown until the detail has loaded.
     */
    public static void start(Context ctx, String id, String name) {
        Intent intent = new Intent(ctx, IntroductionActivity.class);
        intent.putExtra("KEY_BOOK_ID", id);
        intent.putExtra("KEY_BOOK_NAME", name);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookinfo;
    }

    @Override
    public BasePresenter createPresenter() {
        return new IntroductionPresenter(7);
    }

    @Override
    public void setupViews() {
        bookId = getIntent().getStringExtra("KEY_BOOK_ID");
        bookName = getIntent().getStringExtra("KEY_BOOK_NAME");
        detailLayout = findViewById(R.id.detailLayout);
        loading = findViewById(R.id.loading);
        error = findViewById(R.id.error);
        ivBookCover = findViewById(R.id.ivBookCover);
        tvTitle = findViewById(R.id.tvTitle);
        tvBookTitle = findViewById(R.id.tvBookTitle);
        tvAuthor = findViewById(R.id.tvAuthor);
        cateAndWords = findViewById(R.id.cateAndWords);
        tvReadPeople = findViewById(R.id.tvReadPeople);
        tvScore = findViewById(R.id.tv_score);
        tvBookIntro = findViewById(R.id.tvBookIntro);
        tvLastCha = findViewById(R.id.tvLastCha);
        tvUpdateTime = findViewById(R.id.tvUpdateTime);
        addBook = findViewById(R.id.addBook);
        tvTitle.setText(app.util.AppUtils.localizeTextOrEmpty(bookName));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        error.setOnClickListener(v -> requestInitData());
        addBook.setOnClickListener(v -> addToShelf());
        findViewById(R.id.beginRead).setOnClickListener(v -> read());
        findViewById(R.id.cache_books).setOnClickListener(v -> cacheBook());
    }

    @Override
    public void requestInitData() {
        loading.setVisibility(View.VISIBLE);
        error.setVisibility(View.GONE);
        presenter.loadInfo(bookId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reader may have put the book on the shelf meanwhile.
        updateAddBook();
    }

    public void showInfo(BookInfoDetail detail) {
        book = detail;
        loading.setVisibility(View.GONE);
        error.setVisibility(View.GONE);
        detailLayout.setVisibility(View.VISIBLE);
        tvTitle.setText(app.util.AppUtils.localizeTextOrEmpty(detail.bookName));
        tvBookTitle.setText(app.util.AppUtils.localizeTextOrEmpty(detail.bookName));
        tvAuthor.setText(getString(R.string.detail_author, app.util.AppUtils.localizeTextOrEmpty(detail.author)));
        String status = getString(detail.isFinish == 1 ? R.string.wan_jie : R.string.lian_zai);
        cateAndWords.setText(app.util.AppUtils.localizeTextOrEmpty(detail.subClass) + " · " + AppUtils.formatCount(detail.wordSum) + " · " + status);
        tvReadPeople.setText(AppUtils.formatPopularity(detail.readSum));
        String score = AppUtils.formatScore(detail.star);
        tvScore.setText(score.isEmpty() ? "" : getString(R.string.score, score));
        tvBookIntro.setContent(app.util.AppUtils.localizeTextOrEmpty(detail.intro));
        tvLastCha.setText(getString(R.string.book_detail_lastchapter, app.util.AppUtils.localizeTextOrEmpty(detail.lastChapter)));
        tvUpdateTime.setText(detail.lastTime);
        if (detail.cover != null) {
            AppUtils.loadCover(detail.cover, ivBookCover);
        }
        showTags(detail);
        updateAddBook();
        showRelativeBooks();
    }

    /**
     * The book's tags in a row, hidden when it has none; a tap opens the tag's books of the book's
     * side, with the extras a tag of the book store opens them with.
     */
    public void showTags(BookInfoDetail detail) {
        LinearLayout tags = findViewById(R.id.tags);
        tags.removeAllViews();
        List<String> names = detail.tag == null ? new ArrayList<>() : detail.tag;
        // The side comes as a number (0 male), which Gson reads as a Double.
        int sex = detail.gender instanceof Number ? ((Number) detail.gender).intValue() : 0;
        for (String tag : names) {
            View chip = getLayoutInflater().inflate(R.layout.item_tag, tags, false);
            chip.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            chip.setPadding(AppUtils.roundDipToPx(12), 0, AppUtils.roundDipToPx(12), 0);
            ((TextView) chip.findViewById(R.id.tvTag)).setText(app.util.AppUtils.localizeTextOrEmpty(tag));
            chip.setOnClickListener(v -> {
                Intent intent = new Intent(this, LabelActivity.class);
                intent.putExtra("KEY_CATE", tag);
                intent.putExtra("KEY_SEX", sex);
                startActivity(intent);
            });
            tags.addView(chip);
        }
        findViewById(R.id.tagsLayout).setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The books fetched with the info ("guess you like"), in a row; hidden when there are none.
     */
    public void showRelativeBooks() {
        RelativeBookResponse books = presenter.container == null ? null : presenter.container.getBooks();
        if (books == null || books.getData().isEmpty()) {
            return;
        }
        RecyclerView recyclerView = findViewById(R.id.relative_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new RelativeBookAdapter(this, books.getData()));
        findViewById(R.id.relative_container).setVisibility(View.VISIBLE);
    }

    public void showError() {
        loading.setVisibility(View.GONE);
        detailLayout.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
    }

    /**
     * The shelf's copy of this book, or null when it is not on the shelf.
     */
    public SelfBook shelfBook() {
        return AppDatabase.getInstance().selfBookDao.queryBuilder().where(SelfBookDao.Properties._id.eq(bookId)).build().unique();
    }

    public void updateAddBook() {
        boolean onShelf = shelfBook() != null;
        addBook.setText(onShelf ? R.string.add_already : R.string.addfavorite);
        addBook.setTextColor(getColor(onShelf ? R.color.color_999999 : R.color.color_00b175));
    }

    /**
     * Puts the loaded book on the shelf; a book already there is left as it is.
     */
    public void addToShelf() {
        if (book == null) {
            return;
        }
        if (shelfBook() != null) {
            AppUtils.showToastRes(R.string.add_already);
            return;
        }
        AppDatabase.getInstance().selfBookDao.insertOrReplace(toSelfBook(book));
        AppUtils.showToastRes(R.string.addfavoritesucc);
        updateAddBook();
    }

    /**
     * Opens the reader on the shelf's copy, which keeps the reading progress, or on the loaded
     * book when it is not on the shelf.
     */
    public void read() {
        SelfBook selfBook = shelfBook();
        if (selfBook == null) {
            if (book == null) {
                return;
            }
            selfBook = toSelfBook(book);
        }
        BookContentActivity.start(this, selfBook);
    }

    /**
     * Caches all the loaded book's chapters for reading offline (the download manager lists it).
     */
    public void cacheBook() {
        if (book == null) {
            return;
        }
        CacheTask.add(this, book._id, book.bookName, book.cover, 0, 0);
    }

    public static SelfBook toSelfBook(BookInfoDetail detail) {
        SelfBook selfBook = new SelfBook();
        selfBook._id = detail._id;
        selfBook.bookName = detail.bookName;
        selfBook.author = detail.author;
        selfBook.cover = detail.cover;
        selfBook.xsDesc = detail.intro;
        selfBook.lastChapter = detail.lastChapter;
        selfBook.chapterSum = detail.chapterSum;
        selfBook.praise = detail.star;
        selfBook.views = detail.readSum;
        selfBook.crTime = detail.crTime;
        selfBook.upTime = detail.lastTime;
        selfBook.novelUpdateTime = detail.lastTime;
        selfBook.chapterUpdateTime = detail.lastTime;
        return selfBook;
    }
}
