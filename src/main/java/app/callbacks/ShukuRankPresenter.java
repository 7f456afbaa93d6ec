package app.callbacks;

import app.net.ApiClient;
import api.ApiService;

import com.gallarex.booker.JiSuApplication;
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

   public void loadRank(final int attachedInfoV2, final String callableId) {
      final JiSuApplication app = JiSuApplication.instance;
      // The cached rank is read first, so rankRoot holds data before the request answers. The key
      // joins id, then number: id "a" and 3 give CACHE_RANKa3.
      this.rankRoot = (RankRoot) ObjectDiskCache.getInstance().getObject(new StringBuilder().append("CACHE_RANK").append(callableId).append(attachedInfoV2).toString());
      ApiClient.createRetrofit().create(ApiService.class).getRank(callableId, attachedInfoV2, AppUtils.language).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RemoteResultObserver(this, callableId, attachedInfoV2));
   }

   public void loadShuku(final int attachedInfoV2) {
      final JiSuApplication app = JiSuApplication.instance;
      // Same pattern for shuku: the number 2 gives the key CACHE_SHUKU2.
      this.shukuRoot = (ShukuRoot) ObjectDiskCache.getInstance().getObject(new StringBuilder().append("CACHE_SHUKU").append(attachedInfoV2).toString());
      ApiClient.createRetrofit().create(ApiService.class).getShuku(attachedInfoV2, AppUtils.language).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PresenterObserver(this, attachedInfoV2, 2));
   }

   public ShukuRoot shukuRoot;
   public RankRoot rankRoot;
}
