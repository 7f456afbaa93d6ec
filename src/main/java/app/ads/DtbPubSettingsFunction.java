package app.ads;

import com.amazon.device.ads.DTBAdSize;

import java.util.ArrayList;

/**
 * Returns the pub settings of the DTBAdSize in the first argument; the context is ignored and a
 * null adapter throws NullPointerException.
 */
public final class DtbPubSettingsFunction implements ResultExtractor {
   public final BidProvider adapter;

   public DtbPubSettingsFunction(BidProvider adapter) {
      this.adapter = adapter;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      DTBAdSize size = (DTBAdSize)args.get(0);
      this.adapter.getClass();
      return size.getPubSettings();
   }
}
