/*
 * Ignores both arguments and context and returns Chartboost's static delegate; owner is only
 * dereferenced, so a null owner throws NullPointerException.
 */
package app.ads;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;

public final class ChartboostDelegateGetter implements ResultExtractor {
   public final ChartboostSource owner;

   public ChartboostDelegateGetter(ChartboostSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      this.owner.getClass();
      return Chartboost.getDelegate();
   }
}
