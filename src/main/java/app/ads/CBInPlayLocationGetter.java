/*
 * Returns the location of the CBInPlay passed as the first argument; the context is unused, and a
 * null owner throws NullPointerException before the lookup.
 */
package app.ads;

import com.chartboost.sdk.InPlay.CBInPlay;

import java.util.ArrayList;

public final class CBInPlayLocationGetter implements ResultExtractor {
   public final ChartboostSource owner;

   public CBInPlayLocationGetter(ChartboostSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      CBInPlay play = (CBInPlay)args.get(0);
      this.owner.getClass();
      return play.getLocation();
   }
}
