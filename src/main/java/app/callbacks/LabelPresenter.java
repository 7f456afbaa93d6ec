/*
 * Loads the books for one label. It reads the cached list for the same sex, tag and sort first,
 * then requests from the server with CateObserver mode 1.
 */
package app.callbacks;

import com.gallarex.booker.beans.cate.CateBooks;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

import app.net.ApiClient;
import api.ApiService;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mvp.BasePresenter;

import java.util.concurrent.TimeUnit;

public final class LabelPresenter extends BasePresenter {
    public CateBooks cateBooks;
    public boolean loading;

    public LabelPresenter(int kind) {
        super(kind);
    }

    @Override
    public final void detach() {
    }

    public final void loadLabelBooks(String sort, int sex, String tag, int page, int size, boolean refresh) {
        // There is no loading check here: each call starts a request, and CateObserver clears the
        // flag.
        this.loading = true;
        // tag is used before conversion. sex 1, tag "x", sort "y" give "CACHE_LABEL_BOOKS1xy".
        String cacheKey = "CACHE_LABEL_BOOKS" + sex + tag + sort;
        // The cache is read for every page and refresh value, so a failed request falls back to
        // whatever was last stored under this key.
        this.cateBooks = (CateBooks) ObjectDiskCache.getInstance().getObject(cacheKey);
        String simplifiedChinese = app.util.AppUtils.toSimplifiedChinese(tag);
        ApiClient.createRetrofit().create(ApiService.class).getLabelBooks(sex, sort, simplifiedChinese, page, size, AppUtils.language).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CateObserver(this, refresh, page, cacheKey, 1));
    }
}
