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

    public LabelPresenter(int i2) {
        super(i2);
    }

    @Override
    public final void detach() {
    }

    /**
     * Unlike CatePresenter, loading is set but not checked, so overlapping loads are all sent.
     */
    public final void loadLabelBooks(String str, int i2, String str2, int i3, int i4, boolean z) {
        this.loading = true;
        // str2 is used before conversion. i2 1, str2 "x", str "y" give "CACHE_LABEL_BOOKS1xy".
        String concat = "CACHE_LABEL_BOOKS" + i2 + str2 + str;
        // The cache is read on every call, whatever the page or refresh flag.
        this.cateBooks = (CateBooks) ObjectDiskCache.getInstance().getObject(concat);
        String simplifiedChinese = app.util.AppUtils.toSimplifiedChinese(str2);
        ApiClient.createRetrofit().create(ApiService.class).getLabelBooks(i2, str, simplifiedChinese, i3, i4, AppUtils.language).timeout(180L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CateObserver(this, z, i3, concat, 1));
    }
}
