package reader.page;

import android.os.AsyncTask;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.beans.ChapterListResponse;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.Util;
import com.gallarex.booker.view.read.TxtChapter;
import com.gallarex.booker.view.read.animation.BaseAnimation;
import com.jisuxs.jsrdapp.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.BookDataSource;
import db.AppDatabase;
import cache.ChapterCacheUtils;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer for the chapter list loaded from the network.
 *
 * <p>On {@link #onNext(Object)} it builds {@link RealChapter} rows from the
 * response, stores them, updates the book and the reading activity, and
 * jumps back to the saved reading position.</p>
 *
 * @see PageLoader
 */
public final class ChapterListObserver implements Observer {

    /**
     * The enclosing {@link PageLoader} that owns this observer.
     */
    public final PageLoader loader;

    /**
     * Whether this is a user-requested refresh.
     */
    public final boolean isRefresh;

    /**
     * Creates a new chapter list observer.
     *
     * @param pageLoader the enclosing PageLoader
     * @param refresh    true for a refresh operation
     */
    public ChapterListObserver(final PageLoader pageLoader, final boolean refresh) {
        this.loader = pageLoader;
        this.isRefresh = refresh;
    }

    // ---- RxObserver lifecycle callbacks ---------------------------------

    /**
     * Called when loading fails — marks the current chapter as errored
     * unless it is already finished, and redraws the page.
     *
     * @param e the error that occurred during chapter list loading
     */
    @Override
    public final void onError(final Throwable e) {
        String errorMsg = e.getMessage();

        // An empty current slot gets a new layout for the loader's chapter index, so the error
        // status has an object to hold it.
        if (this.loader.getCurrChapter().chapter
                == null) {
            this.loader.getCurrChapter().chapter = new ChapterLayout(
                    this.loader.chapterPos);
        }
        // A FINISH chapter keeps its content. Only an unfinished chapter is switched to ERROR,
        // with the message as its title.
        if (this.loader.getCurrChapter()
                .chapter.status != TxtChapter.Status.FINISH) {
            this.loader.getCurrChapter().chapter
                    .status = TxtChapter.Status.ERROR;
            this.loader.getCurrChapter().chapter
                    .title = errorMsg;

            // Scroll mode redraws page 0 directly, and other modes go through refreshPage. The
            // view is invalidated either way.
            if (this.loader.pageMode != BaseAnimation.Mode.SCROLL) {
                this.loader.refreshPage();
            } else {
                this.loader.pageView.drawPage(0);
            }
            this.loader.pageView
                    .invalidate();
        }

        // The error is logged even when a finished chapter was left unchanged. A null message is
        // appended as "null".
        AppUtils.logError("NetPageLoader", "\u7ae0\u8282\u66f4\u65b0\u51fa\u9519:" + e.getMessage());
    }

    /**
     * Called when the chapter list arrives.
     *
     * @param t the {@link ChapterListResponse}
     */
    @Override
    public final void onNext(final Object t) {
        ChapterListResponse response = (ChapterListResponse) t;
        // The book is marked opened before any response check, so this also happens for 304 and
        // empty responses.
        this.loader.isBookOpened = true;
        AppUtils.logDebug("NetPageLoader", "updateChapter onNext: " + response);

        // Code 304 ends processing with nothing stored. A toast is shown only for a user refresh.
        if (response.getCode() == 304) {
            if (this.isRefresh) {
                AppUtils.showToastRes(R.string.refresh_finish_nonew);
            }
            return;
        }
        // Any response with no data stops here. A response carrying data continues
        // whatever its code.
        if (response.getData() == null) {
            return;
        }

        ChapterListResponse.Data data = response.getData();
        List filtered = Util.filterNonEmptyChapters(response.getData().getChapters());
        // A null or empty filtered list leaves the stored chapters and the book untouched.
        if (filtered == null || filtered.isEmpty()) {
            return;
        }

        // AsyncTask.execute uses the default serial executor, so this job and the later AsyncTask
        // jobs run in submission order, in the background.
        AsyncTask.execute(() -> loader.book.categoryCacheCode = data.getCatalogCode());

        /* Map to RealChapter objects */
        List realChapters = new ArrayList();
        for (int i = 0; i < filtered.size(); i++) {
            ChapterListResponse.Data.Chapter ch =
                    (ChapterListResponse.Data.Chapter) filtered.get(i);
            RealChapter rc = new RealChapter();
            rc.setChapterCacheCode(ch.getC());
            rc.readUrl = data.getChapterUrl();
            rc.bookId = loader.book._id;
            rc.title = ch.getT();
            rc.remoteId = ch.getI();
            // The index is the position in the filtered list, so indexes run from 0 to n-1 with no
            // gaps where empty chapters were dropped.
            rc.setCurrIndex(i);
            realChapters.add(rc);
        }

        SelfBook book = loader.book;
        book.chapterSum = data.getChapterSum();
        // chapterSum keeps the server's count, while correctTotalCount counts only non-empty
        // chapters. The two can differ.
        book.correctTotalCount = filtered.size();
        book.existUpdate = false;

        // Old rows are deleted before the new list is inserted, so the stored list is replaced,
        // not merged.
        ChapterCacheUtils.deleteChaptersByBookId(loader.book._id);

        if (realChapters.size() != 0) {
            AppDatabase.getInstance().realChapterDao.insertOrReplaceInTx(realChapters);
        }

        // Read progress is reset against the new list before the saved position is used below.
        Util.resetReadProgress(loader.book, realChapters);

        /* Update the in-memory book of the reading activity */
        BookContentActivity activity =
                loader.activity;
        BookDataSource dataSource = activity.presenter;
        dataSource.book = loader.book;

        /* Refresh chapter lists on the reading activity */
        // An empty list shows the empty-category state. A list equal to the current one is only
        // logged.
        if (dataSource != null && dataSource
                .book != null) {
            SelfBook currentBook = dataSource.book;
            if (realChapters.isEmpty()) {
                activity.showEmptyCategory();
            } else if (activity.categoryList != null
                    && activity.categoryList.equals(realChapters)) {
                AppUtils.logDebug(activity.tag,
                        "\u76ee\u5f55\u52a0\u8f7d\u6210\u529f,\u6570\u636e\u672a\u53d8\u5316, onCategoryFinish");
            } else {
                activity.categoryList = realChapters;
                if (activity.tabAdapter != null) {
                    activity.tabAdapter.chapters = realChapters;
                    activity.tabAdapter.notifyDataSetChanged();
                }
                dataSource.chapters = realChapters;

                currentBook
                        .setCorrectTotalCount(realChapters.size());

                /* Update the current chapter name */
                int currChar = currentBook
                        .getCurrChar();
                // The saved chapter index is bounds-checked. Out of range, the old name is kept
                // and only logged. For example, index 120 with 100 chapters logs "Index:120,
                // Size:100".
                if (currChar >= 0 && currChar < realChapters.size()) {
                    currentBook.setCurrChaName(
                            ((RealChapter) realChapters.get(
                            currChar)).getDurChapterName());
                } else {
                    AppUtils.logError(activity.tag,
                            "Index:" + currChar + ", Size:" + realChapters.size());
                }

                if (dataSource.book != null) {
                    AsyncTask.execute(dataSource::saveBook);
                }
            }
        }

        try {
            // This blocks the thread delivering onNext for 100 ms. After an interrupt, the stack
            // trace is printed and processing continues.
            Thread.sleep(100L);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }

        /* Show the refresh-complete toast only on a refresh */
        if (this.isRefresh) {
            // The new-content toast is shown only for a user refresh.
            AppUtils.showToastRes(R.string.refresh_finish_new);
        }

        /* Re-layout the current chapter and jump to the saved position */
        int currChar = this.loader.book.getCurrChar();
        int currPage = this.loader.book.getCurrPage();
        Integer chapterPos = this.loader.book.getCurrChapterOffset();

        // The cached position is cleared before jumping, so the jump uses the book's saved values.
        this.loader.isPositionCached = false;
        this.loader.clearCachedPosition();

        /* A saved chapter offset takes precedence over the saved page */
        if (chapterPos != null && chapterPos >= 0) {
            // A saved offset of 0 or more is kept as pending, and the jump goes to page 0 instead
            // of the saved page. A null or negative offset uses the saved page below.
            this.loader.pendingCharOffset = chapterPos;
            this.loader.jumpTo(currChar, 0);
            return;
        }

        this.loader.jumpTo(currChar, currPage);
    }

    /**
     * Called when the subscription starts.
     *
     * @param d the Disposable handle for this subscription
     */
    @Override
    public final void onSubscribe(final Disposable d) {
        // The subscription is kept in the loader's disposables together with its other
        // subscriptions.
        this.loader.disposables.add(d);
    }

    /**
     * Called when the subscription is complete.
     */
    @Override
    public final void onComplete() {
    }
}
