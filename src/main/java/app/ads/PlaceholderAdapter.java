/*
 * Adapter with no settings: it always reports itself available, returns a new empty options map on
 * each call, and resolves no target class.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class PlaceholderAdapter extends Adapter {
   public PlaceholderAdapter(String name) {
      super(name);
   }

   @Override
   public final String getName() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final HashMap getOptions() {
      return new HashMap();
   }

   @Override
   public final boolean isAvailable() {
      return true;
   }

   @Override
   public final Class getTargetClass(String name) {
      // Returns null for any name, so callers get no class to work with.
      return null;
   }
}
