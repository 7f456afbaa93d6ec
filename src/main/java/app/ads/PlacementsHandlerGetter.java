/*
 * Returns the placements handler of the MediationManager in the first argument; the context is
 * ignored and a null owner throws NullPointerException.
 */
package app.ads;

import com.fyber.fairbid.mediation.MediationManager;

import java.util.ArrayList;

public final class PlacementsHandlerGetter implements ResultExtractor {
   public final FairBidContext owner;

   public PlacementsHandlerGetter(FairBidContext owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      MediationManager manager = (MediationManager)args.get(0);
      this.owner.getClass();
      return manager.getPlacementsHandler();
   }
}
