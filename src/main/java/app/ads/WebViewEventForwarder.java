/*
 * Fans each WebView callback out to two handlers. Each method calls the delegate synchronously on
 * the calling thread, then posts a matching task to TaskExecutor that later passes the same
 * arguments to the forwarder. The forwarder therefore sees events only after the delegate returns,
 * and never if the delegate throws. Both handlers get the same JSONObject, so changes the delegate
 * makes to it are visible to the forwarder.
 */
package app.ads;

import android.app.Activity;
import android.webkit.WebView;

import org.json.JSONObject;

public final class WebViewEventForwarder extends AdUtils {
   public final WebViewEventHandler delegate;
   public final WebViewEventHandler forwarder;

   public WebViewEventForwarder(WebViewEventHandler delegate, WebViewEventHandler forwarder) {
      super(17);
      this.delegate = delegate;
      this.forwarder = forwarder;
   }

   @Override
   public final void forwardCallback(JSONObject object, WebView view, WebCallback callback, Activity activity) {
      // The delegate runs first and inline; the forwarder gets this callback later through
      // CallbackForwardTask.
      this.delegate.forwardCallback(object, view, callback, activity);
      TaskExecutor.post(new CallbackForwardTask(this.forwarder, object, view, callback, activity));
   }

   @Override
   public final void forwardCallbackWithDetails(JSONObject object, WebView view, WebCallbackDetails details, Activity activity) {
      // The same ordering holds for the detailed variant, which carries WebCallbackDetails instead
      // of a WebCallback.
      this.delegate.forwardCallbackWithDetails(object, view, details, activity);
      TaskExecutor.post(new DetailedCallbackForwardTask(this.forwarder, object, view, details, activity));
   }

   @Override
   public final void forwardResult(JSONObject object, WebView view, WebCallback callback, Activity activity) {
      this.delegate.forwardResult(object, view, callback, activity);
      // ResultForwardTask sends the same object, view, callback and activity to the forwarder
      // after the delegate returns.
      TaskExecutor.post(new ResultForwardTask(this.forwarder, object, view, callback, activity));
   }

   @Override
   public final void forwardEvent(JSONObject object, WebView view, Activity activity) {
      this.delegate.forwardEvent(object, view, activity);
      // Events without a callback follow the same order: the delegate runs now and the forwarder
      // runs when the posted task executes.
      TaskExecutor.post(new EventForwardTask(this.forwarder, object, view, activity));
   }

   @Override
   public final void forwardStatus(JSONObject object, WebView view, Activity activity) {
      this.delegate.forwardStatus(object, view, activity);
      // A status update reaches the forwarder only if the delegate returns normally.
      TaskExecutor.post(new StatusForwardTask(this.forwarder, object, view, activity));
   }

   @Override
   public final void forwardError(JSONObject object, WebView view, Activity activity) {
      this.delegate.forwardError(object, view, activity);
      // Errors follow the same path: the delegate handles them inline, and the forwarder gets a
      // posted ErrorForwardTask.
      TaskExecutor.post(new ErrorForwardTask(this.forwarder, object, view, activity));
   }

   @Override
   public final void forwardPlayback(JSONObject object, WebView view, Activity activity) {
      this.delegate.forwardPlayback(object, view, activity);
      // Playback events reach the forwarder only after the delegate has handled them.
      TaskExecutor.post(new PlaybackForwardTask(this.forwarder, object, view, activity));
   }

   @Override
   public final void forwardDisplay(JSONObject object, WebView view, Activity activity) {
      this.delegate.forwardDisplay(object, view, activity);
      // Display events use the same order, handled inline by the delegate and then posted for the
      // forwarder.
      TaskExecutor.post(new DisplayForwardTask(this.forwarder, object, view, activity));
   }
}
