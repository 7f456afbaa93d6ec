package app.callbacks;

import com.gallarex.booker.activity.CateActivity;
import com.gallarex.booker.beans.cate.Cates;
import com.gallarex.booker.data.CustomObserver;
import com.gallarex.booker.utils.ObjectDiskCache;

/**
 * Receives the category list that CatePresenter.loadCates asks for and shows it on CateActivity.
 */
public final class CatesObserver extends CustomObserver {
    public final CatePresenter presenter;
    /**
     * Kept only as given by loadCates.
     */
    public final int kind;

    public CatesObserver(CatePresenter catePresenter, int i2) {
        this.presenter = catePresenter;
        this.kind = i2;
    }

    /**
     * Falls back to the copy loadCates read from the disk cache; without one nothing is shown.
     */
    @Override
    public final void onError(Throwable th) {
        Cates cates = this.presenter.cates;
        if (cates != null && this.presenter.view != null) {
            ((CateActivity) this.presenter.view).showCates(cates);
        }
    }

    /**
     * Only an answer with code 0 replaces the cached copy; any other answer is handled like an
     * error.
     */
    @Override
    public final void onNext(Object obj) {
        Cates cates = (Cates) obj;
        if (cates == null || cates.code != 0) {
            onError(null);
            return;
        }
        this.presenter.cates = cates;
        ObjectDiskCache.getInstance().putObject("CACHE_CATES", cates);
        if (this.presenter.view != null) {
            ((CateActivity) this.presenter.view).showCates(cates);
        }
    }
}
