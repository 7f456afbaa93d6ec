/*
 * Describes the IronSource adapter: getProvider builds a new IronSourceAdapter on every call, and
 * resolveClass returns IronSource's class for availability checks.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.mediationsdk.IronSource;

public final class IronSourceAdapterInfo extends AdapterInfoBase {
   @Override
   public final Adapter getProvider() {
      return new IronSourceAdapter(StringFog.decrypt("", ""));
   }

   @Override
   public final Class resolveClass() {
      return IronSource.class;
   }

   @Override
   public final String getName() {
      return StringFog.decrypt("", "");
   }

   @Override
   public final String getLabel() {
      return StringFog.decrypt("", "");
   }
}
