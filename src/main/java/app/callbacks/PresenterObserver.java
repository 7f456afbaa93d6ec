/*
 * Receives feature, latest-update and ranking responses and shows them on the matching screen.
 * onNext only stores a result in the presenter and in ObjectDiskCache, keyed by a prefix plus sex;
 * onComplete then shows whatever the presenter holds. onError shows the copy the presenter read
 * from the cache before the request, or an error view. Nothing is shown in onNext, so the screen
 * updates only when the stream ends. The mode decides which presenter and view types the casts
 * expect, so a mismatched mode fails with a ClassCastException.
 */
package app.callbacks;

import com.gallarex.booker.activity.LastActivity;
import com.gallarex.booker.adapter.main.FeatureTodayAdapter;
import com.gallarex.booker.beans.FeatureBooks;
import com.gallarex.booker.beans.FeatureList;
import com.gallarex.booker.beans.LastRoot;
import com.gallarex.booker.beans.shuku.ShukuRoot;
import com.gallarex.booker.fragment.ShuKuSubFragment;
import com.gallarex.booker.fragment.SubFragment;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import mvp.BasePresenter;

import java.util.List;

/* Mode 0 serves FeaturePresenter, mode 1 LastPresenter, other modes ShukuRankPresenter. */
public final class PresenterObserver implements Observer<Object> {
    public final int mode;
    public final BasePresenter presenter;
    /**
     * Appended to the cache key. Sex 2 in mode 0 gives "CACHE_FEATURE2".
     */
    public final int sex;

    public PresenterObserver(BasePresenter presenter, int sex, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.sex = sex;
    }

    private final void skipFeatureSubscription(Disposable disposable) {
    }

    private final void skipLastSubscription(Disposable disposable) {
    }

    private final void skipShukuSubscription(Disposable disposable) {
    }

    @Override
    public final void onComplete() {
        switch (mode) {
            case 0: {
                FeaturePresenter featurePresenter = (FeaturePresenter) this.presenter;
                FeatureList featureList = featurePresenter.features;
                // The fragment gets the features only when the list, its data and the view all
                // exist; otherwise showLoadError is called on the view.
                if (featureList != null && featureList.data != null) {
                    Object view = featurePresenter.view;
                    if (view != null) {
                        ((SubFragment) view).showFeatures(featureList);
                        return;
                    }
                }
                ((SubFragment) featurePresenter.view).showLoadError();
                return;
            }
            case 1: {
                LastPresenter lastPresenter = (LastPresenter) this.presenter;
                LastRoot lastRoot = lastPresenter.lastRoot;
                // Mode 1 has no error view: with no result, no view or no data, the screen is left
                // unchanged.
                if (lastRoot != null) {
                    Object view = lastPresenter.view;
                    if (view != null) {
                        LastActivity activity = (LastActivity) view;
                        List<FeatureBooks> data = lastRoot.data;
                        if (data != null) {
                            FeatureTodayAdapter adapter = activity.adapter;
                            // The adapter's list is replaced rather than appended to, and
                            // notifyDataSetChanged redraws the whole list.
                            adapter.books = data;
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            }
            default: {
                ShukuRankPresenter shukuRankPresenter = (ShukuRankPresenter) this.presenter;
                ShukuRoot shukuRoot = shukuRankPresenter.shukuRoot;
                // Same rule as mode 0, with showFirstLoadError as the fallback.
                if (shukuRoot != null && shukuRoot.data != null) {
                    Object view = shukuRankPresenter.view;
                    if (view != null) {
                        ((ShuKuSubFragment) view).showCateList(shukuRoot);
                        return;
                    }
                }
                ((ShuKuSubFragment) shukuRankPresenter.view).showFirstLoadError();
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        switch (mode) {
            case 0: {
                FeaturePresenter featurePresenter = (FeaturePresenter) this.presenter;
                FeatureList featureList = featurePresenter.features;
                // features is either the cached copy read by loadFeatures or a result that onNext
                // stored before the error.
                if (featureList != null && featureList.data != null) {
                    ((SubFragment) featurePresenter.view).showFeatures(featureList);
                } else {
                    ((SubFragment) featurePresenter.view).showLoadError();
                }
                AppUtils.logError("FeatureSubPresenter", th.getMessage());
                return;
            }
            case 1: {
                LastPresenter lastPresenter = (LastPresenter) this.presenter;
                LastRoot lastRoot = lastPresenter.lastRoot;
                // lastRoot holds the cached copy read by loadLast unless onNext has already
                // replaced it.
                if (lastRoot != null) {
                    LastActivity activity = (LastActivity) lastPresenter.view;
                    List<FeatureBooks> data = lastRoot.data;
                    if (data != null) {
                        FeatureTodayAdapter adapter = activity.adapter;
                        adapter.books = data;
                        adapter.notifyDataSetChanged();
                    }
                }
                AppUtils.logError("LastPresenter", th.getMessage());
                return;
            }
            default: {
                ShukuRankPresenter shukuRankPresenter = (ShukuRankPresenter) this.presenter;
                ShukuRoot shukuRoot = shukuRankPresenter.shukuRoot;
                if (shukuRoot != null && shukuRoot.data != null) {
                    ((ShuKuSubFragment) shukuRankPresenter.view).showCateList(shukuRoot);
                } else {
                    ((ShuKuSubFragment) shukuRankPresenter.view).showFirstLoadError();
                }
                AppUtils.logError("FeatureSubPresenter", th.getMessage());
                return;
            }
        }
    }

    @Override
    public final void onNext(Object obj) {
        switch (mode) {
            case 0: {
                FeatureList featureList = (FeatureList) obj;
                AppUtils.logDebug("FeatureSubPresenter", "" + featureList);
                // A result without data is not stored, so the cached copy stays, and onComplete
                // shows it or the error view.
                if (featureList != null && featureList.data != null) {
                    FeaturePresenter featurePresenter = (FeaturePresenter) this.presenter;
                    featurePresenter.features = featureList;
                    ObjectDiskCache.getInstance().putObject("CACHE_FEATURE" + this.sex, featurePresenter.features);
                }
                return;
            }
            case 1: {
                LastRoot lastRoot = (LastRoot) obj;
                AppUtils.logDebug("LastPresenter", "" + lastRoot);
                LastPresenter lastPresenter = (LastPresenter) this.presenter;
                // Mode 1 stores and caches whatever arrives, with no data check, so a result
                // without data replaces the cached copy and onComplete then leaves the screen
                // unchanged.
                lastPresenter.lastRoot = lastRoot;
                ObjectDiskCache.getInstance().putObject("CACHE_LAST" + this.sex, lastPresenter.lastRoot);
                return;
            }
            default: {
                ShukuRoot shukuRoot = (ShukuRoot) obj;
                AppUtils.logDebug("FeatureSubPresenter", "" + shukuRoot);
                // Sex 2 writes the ranking under "CACHE_SHUKU2".
                if (shukuRoot != null && shukuRoot.data != null) {
                    ShukuRankPresenter shukuRankPresenter = (ShukuRankPresenter) this.presenter;
                    shukuRankPresenter.shukuRoot = shukuRoot;
                    ObjectDiskCache.getInstance().putObject("CACHE_SHUKU" + this.sex, shukuRankPresenter.shukuRoot);
                }
                return;
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
    }
}
