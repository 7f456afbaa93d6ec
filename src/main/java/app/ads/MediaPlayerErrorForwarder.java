/*
 * Handles a media player error by posting a MediaPlayerErrorTask with this forwarder and the same
 * arguments to TaskExecutor.
 */
package app.ads;

import android.media.MediaPlayer;

public final class MediaPlayerErrorForwarder implements InfoCallback {
   public final InfoCallback listener;

   public MediaPlayerErrorForwarder(InfoCallback listener) {
      this.listener = listener;
   }

   @Override
   public final boolean onError(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra) {
      TaskExecutor.post(new MediaPlayerErrorTask(this, wrapper, player, what, extra));
      // Returns false at once without waiting for the posted task to run.
      return false;
   }
}
