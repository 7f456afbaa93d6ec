/*
 * Listener that defers each media event: it wraps this object, the interceptor and the player in a
 * MediaPlayerTask and posts it through TaskExecutor.
 */
package app.ads;

import android.media.MediaPlayer;

public final class MediaPlayerListenerWrapper implements MediaPlayerListener {
    public final MediaPlayerListener listener;

    public MediaPlayerListenerWrapper(MediaPlayerListener mediaPlayerListener) {
        this.listener = mediaPlayerListener;
    }

    @Override
    public final void onMediaEvent(SeekCompleteListenerWrapper interceptor, MediaPlayer mediaPlayer) {
        TaskExecutor.post(new MediaPlayerTask(this, interceptor, mediaPlayer));
    }
}
