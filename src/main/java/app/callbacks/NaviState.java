package app.callbacks;

import com.gallarex.booker.beans.KeysList;

public final class NaviState extends presenter.BasePresenter {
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

   public KeysList keys;
   public int loadedCount;
   public l3.a_2 firstSubscription;
   public l3.a_2 subscription;
}
