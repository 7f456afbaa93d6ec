package app.callbacks;

import com.gallarex.booker.beans.KeysList;
import com.gallarex.booker.utils.AppUtils;

import api.ApiService;
import app.net.ApiClient;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class NaviState extends mvp.BasePresenter {
   /**
    * Books asked for per search page.
    */
   public static final int PAGE_SIZE = 10;

   public NaviState(final int id) {
      super(id);
   }

   /**
    * Disposes both subscription containers; neither is recreated here.
    */
   public void detach() {
      this.firstSubscription.dispose();
      this.subscription.dispose();
   }

   /**
    * The hot search keys; the answer goes to KeysObserver.
    */
   public void loadKeys() {
      ApiClient.createRetrofit().create(ApiService.class).getHotKeys(AppUtils.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new KeysObserver(this));
   }

   /**
    * Suggestions for the key being typed; the answer goes to MultiStepObserver mode 0.
    */
   public void loadIdeas(final String key) {
      ApiClient.createRetrofit().create(ApiService.class).getIdeas(key, AppUtils.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MultiStepObserver(0, this, key));
   }

   /**
    * A new search starts at page 0; loadMore asks for the page after the loaded ones, since
    * BookListObserver counts only pages that brought books.
    */
   public void searchBooks(final String key, final boolean loadMore) {
      if (!loadMore) {
         this.loadedCount = 0;
      }
      final String simplifiedChinese = app.util.AppUtils.toSimplifiedChinese(key);
      ApiClient.createRetrofit().create(ApiService.class).searchBooks(simplifiedChinese, this.loadedCount, PAGE_SIZE, AppUtils.language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BookListObserver(this, key, loadMore));
   }

   public KeysList keys;
   public int loadedCount;
   public CompositeDisposable firstSubscription = new CompositeDisposable();
   public CompositeDisposable subscription = new CompositeDisposable();
}
