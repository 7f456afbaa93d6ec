/*
 * Returns the app ID of the Vungle AppNode in the first argument, ignoring the context;
 * dereferencing owner makes a null owner throw NullPointerException.
 */
package app.ads;

import com.vungle.ads.internal.model.AppNode;

import java.util.ArrayList;

public final class AppIdGetter implements ResultExtractor {
   public final VungleSource owner;

   public AppIdGetter(VungleSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      AppNode node = (AppNode)args.get(0);
      this.owner.getClass();
      return node.getAppId();
   }
}
