package app.reader.ui;

import android.view.View;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.menu.LayoutTurnPage;

import app.callbacks.BookDataSource;
import contract.ChapterSource;
import reader.page.PageLoader;

/**
 * Click listener for the chapter navigation buttons inside the reading
 * page-turn menu.
 *
 * <p>
 * Handles two actions: navigating to the <b>previous</b> chapter and
 * the <b>next</b> chapter. Each triggers the appropriate
 * {@link PageLoader} call on the host {@link BookContentActivity},
 * updates the displayed chapter name, and emits analytics tracking.
 * </p>
 */
public final class PageTurnClickListener implements View.OnClickListener {

    /** Action mode "previous chapter"; any other value means "next chapter". */
    private static final int ACTION_PREVIOUS = 0;

    // ---- Fields --------------------------------------------------------------
    public final LayoutTurnPage page;
    /**
     * A value of 0 means previous chapter. Every other value means next chapter.
     */
    public final int action;

    /**
     * @param page   the host {@link LayoutTurnPage} that supplies the enclosing
     *               activity reference
     * @param action {@link #ACTION_PREVIOUS} or any other value for next
     */
    public PageTurnClickListener(final LayoutTurnPage page, final int action) {
        this.action = action;
        this.page = page;
    }

    /**
     * Handles the click by delegating to either {@link #onPreviousChapter}
     * or {@link #onNextChapter} based on the configured action.
     *
     * @param v the view that was clicked
     */
    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case ACTION_PREVIOUS:
                this.onPreviousChapter();
                break;
            default:
                this.onNextChapter();
                break;
        }
    }

    // ---- Navigate to previous chapter ----------------------------------------

    /**
     * Moves to the previous chapter via {@code prevChapter()} on
     * {@link PageLoader} and shows the current chapter name.
     */
    private void onPreviousChapter() {
        // The host must be a BookContentActivity, or this cast throws ClassCastException.
        BookContentActivity activity = (BookContentActivity) this.page.callback;
        // Casting null succeeds, so a missing presenter reaches the null check below and the click
        // is ignored.
        ChapterSource chapterSource = (ChapterSource) activity.presenter;

        if (chapterSource == null) {
            return;
        }

        // The presenter must also be a BookDataSource, or this cast throws ClassCastException.
        BookDataSource dataSource = (BookDataSource) chapterSource;
        SelfBook currentBook = dataSource.book;

        if (currentBook == null) {
            return;
        }

        // The event is tracked once a book exists, before the loader check, so it is counted even
        // when pageLoader is null.
        AppUtils.trackEventWith1("rd_dh_click", "para", "pre_zhang");

        PageLoader pageLoader = activity.pageLoader;
        if (pageLoader != null) {
            pageLoader.prevChapter();
        }

        activity.isRestoring = false;

        // The name is read after the move, so it reflects the book's current chapter at this
        // moment. If there is no loader, the old name is shown again.
        String chapName = currentBook.getCurrChaName();
        activity.getReadLayout().showChapterTitle(chapName);
    }

    // ---- Navigate to next chapter --------------------------------------------

    /**
     * Moves to the next chapter via {@code nextChapter()} on
     * {@link PageLoader} and shows the current chapter name.
     */
    private void onNextChapter() {
        BookContentActivity activity = (BookContentActivity) this.page.callback;
        ChapterSource chapterSource = (ChapterSource) activity.presenter;

        if (chapterSource == null) {
            return;
        }

        BookDataSource dataSource = (BookDataSource) chapterSource;
        SelfBook currentBook = dataSource.book;

        if (currentBook == null) {
            return;
        }

        AppUtils.trackEventWith1("rd_dh_click", "para", "next_zhang");

        PageLoader pageLoader = activity.pageLoader;
        if (pageLoader != null) {
            pageLoader.nextChapter();
        }

        activity.isRestoring = false;

        String chapName = currentBook.getCurrChaName();
        activity.getReadLayout().showChapterTitle(chapName);
    }
}
