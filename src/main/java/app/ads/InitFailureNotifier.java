/*
 * Task that tells every non-null listener in the given set that init failed, passing the stored
 * error and message.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.Iterator;
import java.util.Set;

public final class InitFailureNotifier extends Task {
   public final Set listeners;
   public final ISAdQualityInitError initError;
   public final String message;

   public InitFailureNotifier(Set listeners, ISAdQualityInitError initError, String message) {
      this.listeners = listeners;
      this.initError = initError;
      this.message = message;
   }

   @Override
   public final void run() {
      Set set;
      Iterator iterator = (set = this.listeners).iterator();

      while(iterator.hasNext()) {
         ISAdQualityInitListener listener;
         // Null entries are skipped rather than stopping the loop.
         if ((listener = (ISAdQualityInitListener)iterator.next()) != null) {
            listener.adQualitySdkInitFailed(this.initError, this.message);
         }
      }

      // Clears the very set passed in, not a copy, so the caller's registry is emptied and each
      // listener hears this failure once.
      set.clear();
   }
}
