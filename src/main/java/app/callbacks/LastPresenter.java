package app.callbacks;

import com.gallarex.booker.beans.LastRoot;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import api.ApiService;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mvp.BasePresenter;

public final class LastPresenter extends BasePresenter {
    /**
     * Filled by PresenterObserver in mode 1 and cached under "CACHE_LAST" plus the sex.
     */
    public LastRoot lastRoot;

    public LastPresenter(int kind) {
        super(kind);
    }

    @Override
    public final void detach() {
    }

    /**
     * The cached list is read first, so PresenterObserver mode 1 can show it if the request fails.
     */
    public final void loadLast(int sex) {
        this.lastRoot = (LastRoot) ObjectDiskCache.getInstance().getObject("CACHE_LAST" + sex);
        ApiClient.createRetrofit().create(ApiService.class).getLastBooks(sex, AppUtils.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver(this, sex, 1));
    }
}
