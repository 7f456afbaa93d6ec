/*
 * Returns the video listener of the TJPlacement in the first argument; the context is unused, and
 * a null source throws NullPointerException.
 */
package app.ads;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

public final class VideoListenerGetter implements ResultExtractor {
   public final TapjoySource source;

   public VideoListenerGetter(TapjoySource source) {
      this.source = source;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      TJPlacement placement = (TJPlacement)args.get(0);
      this.source.getClass();
      return placement.getVideoListener();
   }
}
