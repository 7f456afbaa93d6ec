package app.ads;

import com.ironsource.mediationsdk.impressionData.ImpressionData;

import java.util.ArrayList;

/**
 * Returns the full data map of the ImpressionData passed first; the context is unused, and the
 * owner dereference makes a null owner throw NullPointerException.
 */
public final class ImpressionDataGetter implements ResultExtractor {
   public final IronSourceAdapter owner;

   public ImpressionDataGetter(IronSourceAdapter owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      ImpressionData data = (ImpressionData)args.get(0);
      this.owner.getClass();
      return data.getAllData();
   }
}
