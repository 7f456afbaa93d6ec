package app.callbacks;

import app.net.ApiClient;
import api.ApiService;

import com.gallarex.booker.beans.shuku.RankRoot;
import com.gallarex.booker.beans.shuku.ShukuRoot;
import com.gallarex.booker.utils.AppUtils;
import com.gallarex.booker.utils.ObjectDiskCache;

/**
 * 与S&R界面有关的呈递层，简单包装了下
 */
public final class ShukuRankPresenter extends mvp.BasePresenter {
   public ShukuRankPresenter(final int id) {
      super(id);
   }

   public void detach() {
   }

   public void loadRank(final int sex, final String link) {
      // The cached rank is read first, so rankRoot holds data before the request answers. The key
      // joins link, then sex: link "a" and 3 give CACHE_RANKa3.
      this.rankRoot = (RankRoot) ObjectDiskCache.getInstance().getObject(new StringBuilder().append("CACHE_RANK").append(link).append(sex).toString());
      ApiClient.createRetrofit().create(ApiService.class).getRank(link, sex, AppUtils.language).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RemoteResultObserver(this, link, sex));
   }

   public void loadShuku(final int sex) {
      // Same pattern for shuku: sex 2 gives the key CACHE_SHUKU2.
      this.shukuRoot = (ShukuRoot) ObjectDiskCache.getInstance().getObject(new StringBuilder().append("CACHE_SHUKU").append(sex).toString());
      ApiClient.createRetrofit().create(ApiService.class).getShuku(sex, AppUtils.language).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PresenterObserver(this, sex, 2));
   }

   public ShukuRoot shukuRoot;
   public RankRoot rankRoot;
}
