/*
 * Loads the category list and the books of one category. It reads ObjectDiskCache first so the
 * observers can fall back to cached data, then requests from the server. Book responses go to
 * CateObserver mode 0 and category responses go to CatesObserver. CateObserver's subscriptions are
 * collected in disposables so that detach can cancel them.
 */
package app.callbacks;

import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.beans.cate.Cates;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import app.net.ApiClient;
import api.ApiService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;
import app.util.ListUtils;

import java.util.concurrent.TimeUnit;

public final class CatePresenter extends BasePresenter {
    public CompositeDisposable disposables = new CompositeDisposable();
    public Cates cates;
    public CateBooks cateBooks;
    public boolean loading;

    public CatePresenter(int kind) {
        super(kind);
    }

    /**
     * The presenter argument is not read; the result is true for a null result, a null list or an
     * empty list.
     */
    public static boolean isEmptyBooks(CatePresenter catePresenter, CateBooks cateBooks) {
        return cateBooks == null || cateBooks.books == null || cateBooks.books.isEmpty();
    }

    @Override
    public final void detach() {
        // A disposed CompositeDisposable disposes anything added later at once, so requests made
        // after detach are cancelled on subscribe.
        this.disposables.dispose();
    }

    public final void loadCateBooks(String cate, String sort, String status, boolean refresh, int sex, int page, int size) {
        // CateObserver clears the flag, so a second call before the reply arrives is dropped.
        if (this.loading) {
            return;
        }
        this.loading = true;
        String simplifiedChinese = app.util.AppUtils.toSimplifiedChinese(cate);
        String simplifiedChinese2 = app.util.AppUtils.toSimplifiedChinese(sort);
        String simplifiedChinese3 = app.util.AppUtils.toSimplifiedChinese(status);
        // The key uses the converted strings, the same ones sent to the server, plus sex.
        String cacheKey = ListUtils.appendAll(new StringBuilder("CACHE_CATE_BOOKS_").append(sex).append("_").append(simplifiedChinese).append("_"), simplifiedChinese2, "_", simplifiedChinese3);
        // only the first page of a non-refresh load starts from the cache
        if (!refresh && page == 0) {
            // Other pages keep the previous cateBooks, which onError shows if the request fails.
            this.cateBooks = (CateBooks) ObjectDiskCache.getInstance().getObject(cacheKey);
        }
        ApiClient.createRetrofit().create(ApiService.class).getCateBooks(sex, simplifiedChinese, simplifiedChinese2, simplifiedChinese3, page, size, AppUtils.language).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CateObserver(this, refresh, page, cacheKey, 0));
    }

    public final void loadCates() {
        this.cates = (Cates) ObjectDiskCache.getInstance().getObject("CACHE_CATES");
        ApiClient.createRetrofit().create(ApiService.class).getCates(AppUtils.language).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CatesObserver(this, 1));
    }
}
