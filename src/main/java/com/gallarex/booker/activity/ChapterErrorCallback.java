/*
 * Handles the retry action shown for a chapter load error in the reader. It acts only when the
 * loader's status message mentions the unavailable network connection and the chapter status is
 * ERROR. Offline, it warns and may hand the book to the listening service. Online, it shows the
 * loading state and retries the chapter.
 */
package com.gallarex.booker.activity;

import com.gallarex.booker.beans.SelfBook;
import com.gallarex.booker.listen.PlayingStateStore;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.view.loading.LoadLayout;
import com.gallarex.booker.view.read.TxtChapter;
import com.jisuxs.jsrdapp.R;
import com.wonderful.noenemy.talkservice.TalkServiceLauncher;

import listener.RetryListener;
import reader.page.PageLoader;
import app.callbacks.BookDataSource;

public final class ChapterErrorCallback implements RetryListener {
    public final BookContentActivity activity;

    public ChapterErrorCallback(BookContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorRetry() {
        BookContentActivity activity = this.activity;
        if (activity.pageLoader == null) {
            return;
        }
        // The message is built from the current chapter status, and the check is a case-sensitive
        // substring match on the network-unavailable text; any other error message makes the retry
        // button do nothing here.
        String msg = activity.pageLoader.getStatusMessage(activity.pageLoader.getChapterStatus());
        if (msg != null && kotlin.text.StringsKt.contains(msg, "网络连接不可用", false)) {
            TxtChapter.Status status = null;
            PageLoader loader = activity.pageLoader;
            if (loader != null) {
                status = loader.getChapterStatus();
            }
            // A null loader leaves status null, which also ends the method here.
            if (status != TxtChapter.Status.ERROR) {
                return;
            }
            // While still offline it only shows a toast. If listening is on, it starts
            // TalkServiceLauncher with the current book.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.showToastRes(R.string.chapter_loading_failed_tips);
                // The listening state is read from a shared store and unboxed as a Boolean.
                if ((Boolean) PlayingStateStore.playingState.getValue()) {
                    SelfBook book;
                    BookDataSource presenter = activity.presenter;
                    if (presenter != null && (book = presenter.book) != null) {
                        TalkServiceLauncher.start(activity, book);
                    }
                }
            } else {
                // The layout is switched to its loading look before retryLoad, so the spinner
                // shows while the chapter is fetched again.
                activity.getLoadLayout().setType(LoadLayout.Type.LOAD);
                PageLoader pageLoader = activity.pageLoader;
                if (pageLoader != null) {
                    pageLoader.retryLoad();
                }
            }
        }
    }
}
