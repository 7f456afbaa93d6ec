/*
 * Attaches the VideoContentListener in the second argument to the InneractiveContentController in
 * the first; a null owner throws before any listener is set.
 */
package app.ads;

import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.VideoContentListener;

import java.util.ArrayList;

public final class ContentListenerSetter implements ResultExtractor {
   public final ControllerOwner owner;

   public ContentListenerSetter(ControllerOwner owner) {
      this.owner = owner;
   }

   @Override
   public final Object invoke(ArrayList args, RequestContext context) {
      InneractiveContentController controller = (InneractiveContentController)args.get(0);
      VideoContentListener listener = (VideoContentListener)args.get(1);
      this.owner.getClass();
      controller.setEventsListener(listener);
      // The setter has no result, so callers always receive null.
      return null;
   }
}
