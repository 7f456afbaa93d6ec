package app.callbacks;

import com.gallarex.booker.beans.LastRoot;

import mvp.BasePresenter;

public final class LastPresenter extends BasePresenter {
    /**
     * Filled by PresenterObserver in mode 1 and cached under "CACHE_LAST" plus the index.
     */
    public LastRoot lastRoot;

    public LastPresenter(int i2) {
        super(i2);
    }

    @Override
    public final void detach() {
    }
}
