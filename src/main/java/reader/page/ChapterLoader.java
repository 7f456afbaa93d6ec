package reader.page;

import com.gallarex.booker.activity.BookContentActivity;
import com.gallarex.booker.data.book.RealChapter;
import com.gallarex.booker.utils.AppUtils;
import com.jisuxs.jsrdapp.R;

import java.io.IOException;
import java.util.ArrayList;

import app.db.SelfBookDaoProvider;
import cache.ChapterCacheUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Chapter loader used by {@link PageLoader}. As an {@link ObservableOnSubscribe} it
 * requests a chapter from the network when it is not cached yet; as a
 * {@link SingleOnSubscribe} it loads the chapter layout.
 *
 * @see PageLoader
 * @see ObservableOnSubscribe
 * @see SingleOnSubscribe
 */
public final class ChapterLoader implements ObservableOnSubscribe, SingleOnSubscribe {

    /**
     * Mode selector for the single load.
     */
    public final int type;

    /**
     * Outer PageLoader reference for callbacks.
     */
    public final PageLoader loader;

    /**
     * Chapter index to process.
     */
    public final int chapterIndex;

    /**
     * Constructs a new chapter loader instance.
     *
     * @param pageLoader the enclosing PageLoader engine
     * @param index      the chapter index to process
     * @param mode       mode selector
     */
    public ChapterLoader(final PageLoader pageLoader, final int index, final int mode) {
        // Case 1 and the default branch of the single load do the same work, so any mode value
        // loads the layout the same way.
        this.type = mode;
        this.loader = pageLoader;
        this.chapterIndex = index;
    }

    // ---- Observable callback -------------------------------------------------

    /**
     * With a network connection and no cached copy, requests the chapter and
     * emits its index; otherwise drops the index from the requested chapters.
     * Offline, a chapter not cached ends in {@code onError()} with the network-unavailable
     * text; otherwise it calls {@code onComplete()} on the emitter.
     *
     * @param emitter the ObservableEmitter for communicating results
     */
    @Override
    public void subscribe(final ObservableEmitter emitter) {
        // When offline, the chapter is never requested. Its index is dropped from the requested
        // list, and a chapter not cached fails.
        boolean connected = AppUtils.isNetworkConnected();
        int index = this.chapterIndex;
        BookContentActivity activity;
        // activity is assigned inside the condition, and only when connected, because &&
        // short-circuits. The else branch must not read it.
        if (connected && !ChapterCacheUtils.hasChapterCache(
                (RealChapter) (activity = loader.activity).getChapterList().get(index))) {
            loader.handleLoadingChapter(
                    PageLoader.listHandle.ADD,
                    ((RealChapter) activity.getChapterList().get(index)).getRemoteId());
            // The index is emitted only when a request was actually made.
            emitter.onNext(index);
        } else {
            // The list holds Integer values, so contains() autoboxes the index.
            ArrayList requested = loader.requestedChapters;
            if (requested.contains(index)) {
                // Integer.valueOf makes this remove by value. remove(int) would remove the element
                // at that position instead.
                requested.remove(Integer.valueOf(index));
            }
            if (!connected && !ChapterCacheUtils.hasChapterCache(
                    (RealChapter) loader.activity.getChapterList().get(index))) {
                emitter.onError(new IOException(loader.context.getString(R.string.netunavailable)));
                return;
            }
        }

        // Otherwise onComplete is called, exactly once, after at most one onNext.
        emitter.onComplete();
    }

    // ---- Single callback -----------------------------------------------------

    /**
     * Loads the chapter layout and emits it.
     *
     * @param emitter the SingleEmitter for communicating results
     */
    @Override
    public void subscribe(final SingleEmitter emitter) {
        // Each subscription loads and emits exactly one layout through onSuccess.
        ChapterLayout layout;
        switch (this.type) {
            case 1:
                layout = new SelfBookDaoProvider(loader)
                        .loadChapter(
                        (RealChapter) loader.activity.getChapterList()
                                .get(this.chapterIndex),
                        loader.pageView.pageConfig);
                emitter.onSuccess(layout);
                return;
            default:
                layout = new SelfBookDaoProvider(loader)
                        .loadChapter(
                        (RealChapter) loader.activity.getChapterList()
                                .get(this.chapterIndex),
                        loader.pageView.pageConfig);
                emitter.onSuccess(layout);
                return;
        }
    }
}
