package app.callbacks;

import com.gallarex.booker.activity.NagivateActivity;
import com.gallarex.booker.beans.KeysList;
import com.gallarex.booker.data.CustomObserver;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the hot search keys that NaviState.loadKeys asks for.
 */
public final class KeysObserver extends CustomObserver {
   public KeysObserver(final NaviState naviPresenter) {
      state = naviPresenter;
   }

   /**
    * Errors are dropped; the screen keeps the keys it shows.
    */
   public void onError(final Throwable t) {
   }

   public void onNext(final Object object) {
      final KeysList keysList = (KeysList) object;
      this.state.keys = keysList;
      ((NagivateActivity) this.state.view).showKeys(keysList);
   }

   public void onSubscribe(final Disposable disposable) {
      this.state.firstSubscription.add(disposable);
   }

   private final NaviState state;
}
