/*
 * Reads the cached feature list for one sex into features, then requests a fresh one handled by
 * PresenterObserver mode 0, which falls back to the cached copy on error.
 */
package app.callbacks;

import com.gallarex.booker.beans.FeatureList;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import app.net.ApiClient;
import api.ApiService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import mvp.BasePresenter;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class FeaturePresenter extends BasePresenter {
    public FeatureList features;

    public FeaturePresenter(int kind) {
        super(kind);
    }

    @Override
    public final void detach() {
    }

    public final void loadFeatures(int sex) {
        // Sex 1 reads "CACHE_FEATURE1", the same key PresenterObserver writes for sex 1.
        this.features = (FeatureList) ObjectDiskCache.getInstance().getObject("CACHE_FEATURE" + sex);
        ApiClient.createRetrofit().create(ApiService.class).getFeatures(sex, AppUtils.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PresenterObserver(this, sex, 0));
    }
}
