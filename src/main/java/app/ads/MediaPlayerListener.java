/*
 * Callback that receives a MediaPlayer together with the SeekCompleteListenerWrapper that reported
 * the event.
 */
package app.ads;

import android.media.MediaPlayer;

public interface MediaPlayerListener {
  void onMediaEvent(SeekCompleteListenerWrapper seekCompleteListenerWrapper, MediaPlayer mediaPlayer);
}
