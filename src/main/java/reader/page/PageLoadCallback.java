package reader.page;

import com.gallarex.booker.view.read.TxtChapter;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Observer that receives chapter layout data for the previous
 * ({@code type=0}) or next (any other type) chapter.
 *
 * <p>On success, calls {@code PageLoader#onChapterLoaded(PageLoader, ChapterLayout)}.
 * On error, marks the chapter as {@code ERROR} unless it is already
 * finished.</p>
 *
 * @see PageLoader
 */
public final class PageLoadCallback implements SingleObserver {

    /**
     * Slot selector: {@code 0} = previous chapter, otherwise next chapter.
     */
    public final int type;

    /**
     * Outer PageLoader reference for state access.
     */
    public final PageLoader loader;

    /**
     * Chapter index to process.
     */
    public final int chapterIndex;

    /**
     * Constructs a new callback instance.
     *
     * @param pageLoader the enclosing PageLoader engine
     * @param index      the chapter index to process
     * @param mode       {@code 0} for the previous chapter, otherwise next
     */
    public PageLoadCallback(final PageLoader pageLoader,
                            final int index, final int mode) {
        // type only chooses the slot an error is written to. 0 means previous, and any other value
        // means next.
        this.type = mode;
        this.loader = pageLoader;
        this.chapterIndex = index;
    }

    // ---- SingleObserver callbacks ---------------------------------------

    /**
     * Called when chapter layout loading succeeds.
     *
     * @param t the loaded {@link ChapterLayout}
     */
    @Override
    public final void onSuccess(final Object t) {
        ChapterLayout result = (ChapterLayout) t;
        // Both branches call onChapterLoaded the same way, so success handling does not depend on
        // the slot.
        if (type == 0) {
            PageLoader.onChapterLoaded(this.loader, result);
        } else {
            PageLoader.onChapterLoaded(this.loader, result);
        }
    }

    /**
     * Called when chapter layout loading fails.
     *
     * <p>Marks the previous/next chapter {@link ChapterHolder} as
     * errored so the page renderer can display an error page.</p>
     *
     * @param e the error that occurred
     */
    @Override
    public final void onError(final Throwable e) {
        // One status value is used for both slots.
        TxtChapter.Status errorStatus = TxtChapter.Status.ERROR;

        if (type == 0) {
            /* Only update if the chapter slot is empty or not finished */
            ChapterHolder prevHolder = this.loader.getPrevChapter();
            // The slot is rewritten when it is empty or unfinished. A finished layout survives a
            // failed reload.
            boolean needsUpdate = prevHolder.chapter == null
                    || prevHolder.chapter.status != TxtChapter.Status.FINISH;
            if (needsUpdate) {
                // A new layout replaces any partial one, so its earlier content is dropped. Only
                // the index, status and message remain.
                prevHolder.chapter = new ChapterLayout(
                        this.chapterIndex);
                prevHolder.chapter.status = errorStatus;
                // getMessage() may be null, which leaves the title null.
                prevHolder.chapter.title = e.getMessage();
            }
        } else {
            /* Same pattern for next-chapter slot */
            ChapterHolder nextHolder = this.loader.getNextChapter();
            boolean needsUpdate2 = nextHolder.chapter == null
                    || nextHolder.chapter.status != TxtChapter.Status.FINISH;
            if (needsUpdate2) {
                nextHolder.chapter = new ChapterLayout(
                        this.chapterIndex);
                nextHolder.chapter.status = errorStatus;
                nextHolder.chapter.title = e.getMessage();
            }
        }
    }

    /**
     * Called when the subscription starts.
     *
     * @param d the Disposable handle for this subscription
     */
    @Override
    public final void onSubscribe(final Disposable d) {
        // For either type, the disposable goes to the same loader's disposables.
        if (type == 0) {
            this.loader.disposables.add(d);
        } else {
            this.loader.disposables.add(d);
        }
    }
}
