/*
 * Returns the data of the TTAdConfig passed first; the context is unused, and the owner
 * dereference makes a null owner throw NullPointerException.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

public final class TTAdConfigDataGetter implements ResultExtractor {
   public final PangleSource owner;

   public TTAdConfigDataGetter(PangleSource owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      TTAdConfig config = (TTAdConfig)args.get(0);
      this.owner.getClass();
      return config.getData();
   }
}
