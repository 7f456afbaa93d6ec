/*
 * Handles category and label book-list responses and shows them on CateActivity or LabelActivity.
 * Before the request, the presenter has already loaded any cached list into cateBooks, so onError
 * falls back to it. onNext replaces that list with the server result, chooses between the empty
 * view and the list, and writes suitable results to ObjectDiskCache under the key the presenter
 * built. Every path clears the presenter's loading flag.
 */
package app.callbacks;

import com.gallarex.booker.activity.CateActivity;
import com.gallarex.booker.activity.LabelActivity;
import com.gallarex.booker.beans.cate.CateBook;
import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.utils.ObjectDiskCache;

import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BasePresenter;

import java.util.List;

/* Mode 0 serves CatePresenter, other modes LabelPresenter. */
public final class CateObserver extends CustomObserver {
    public final int mode;
    public final BasePresenter presenter;
    /**
     * When true, the result is shown even if it is empty, and it is never cached.
     */
    public final boolean refresh;
    /**
     * Page 0 passes true as the second showBooks argument on every path; any other page passes
     * false.
     */
    public final int page;
    public final String cacheKey;

    public CateObserver(BasePresenter presenter, boolean refresh, int page, String cacheKey, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.refresh = refresh;
        this.page = page;
        this.cacheKey = cacheKey;
    }

    private final void skipSubscription(Disposable disposable) {
    }

    @Override
    public final void onError(Throwable th) {
        switch (mode) {
            case 0:
                CatePresenter catePresenter = (CatePresenter) this.presenter;
                catePresenter.loading = false;
                // Mode 0 falls back only to a list that has books; mode 1 below shows any non-null
                // list, even one with no books.
                if (CatePresenter.isEmptyBooks(catePresenter, catePresenter.cateBooks)) {
                    ((CateActivity) catePresenter.view).showError();
                    return;
                } else {
                    ((CateActivity) catePresenter.view).showBooks(catePresenter.cateBooks, this.page == 0);
                    return;
                }
            default:
                LabelPresenter labelPresenter = (LabelPresenter) this.presenter;
                labelPresenter.loading = false;
                CateBooks cateBooks = labelPresenter.cateBooks;
                if (cateBooks == null) {
                    ((LabelActivity) labelPresenter.view).showError();
                    return;
                } else {
                    ((LabelActivity) labelPresenter.view).showBooks(cateBooks, this.page == 0);
                    return;
                }
        }
    }

    @Override
    public final void onNext(Object obj) {
        CateBooks cateBooks = (CateBooks) obj;
        boolean first = false;
        switch (mode) {
            case 0:
                CatePresenter catePresenter = (CatePresenter) this.presenter;
                catePresenter.cateBooks = cateBooks;
                // For a non-refresh load, an empty result shows the empty view. Example: page 2
                // with books calls showBooks with false.
                if (!this.refresh) {
                    if (CatePresenter.isEmptyBooks(catePresenter, cateBooks)) {
                        ((CateActivity) catePresenter.view).showEmpty();
                    } else {
                        if (this.page == 0) {
                            first = true;
                        }
                        ((CateActivity) catePresenter.view).showBooks(catePresenter.cateBooks, first);
                    }
                } else {
                    if (this.page == 0) {
                        first = true;
                    }
                    ((CateActivity) catePresenter.view).showBooks(cateBooks, first);
                }
                // Only a non-empty first page of a non-refresh load is cached, so later pages
                // never replace the stored first page.
                if (!this.refresh && this.page == 0 && !CatePresenter.isEmptyBooks(catePresenter, catePresenter.cateBooks)) {
                    ObjectDiskCache.getInstance().putObject(this.cacheKey, catePresenter.cateBooks);
                }
                catePresenter.loading = false;
                return;
            default:
                LabelPresenter labelPresenter = (LabelPresenter) this.presenter;
                // Mode 1 clears loading before it touches the view; mode 0 clears it after.
                labelPresenter.loading = false;
                labelPresenter.cateBooks = cateBooks;
                if (this.refresh) {
                    if (this.page == 0) {
                        first = true;
                    }
                    ((LabelActivity) labelPresenter.view).showBooks(cateBooks, first);
                    return;
                }
                List<CateBook> list = cateBooks.books;
                if (list == null || list.isEmpty()) {
                    ((LabelActivity) labelPresenter.view).showEmpty();
                    return;
                }
                // Unlike mode 0, every non-refresh page with books is cached. The key holds no
                // page, so page 1 replaces a stored page 0.
                if (this.page == 0) {
                    first = true;
                }
                ((LabelActivity) labelPresenter.view).showBooks(labelPresenter.cateBooks, first);
                ObjectDiskCache.getInstance().putObject(this.cacheKey, cateBooks);
                return;
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only mode 0 registers the subscription, so CatePresenter.detach can dispose it; label
        // requests are not tracked.
        switch (mode) {
            case 0:
                ((CatePresenter) this.presenter).disposables.add(disposable);
                return;
            default:
                return;
        }
    }
}
