/*
 * Delivers a media player event as a task: run passes the seek-complete wrapper and the player to
 * the owner's listener.
 */
package app.ads;

import android.media.MediaPlayer;

public final class MediaPlayerTask extends Task {
    public final MediaPlayer player;
    public final SeekCompleteListenerWrapper callback;
    public final MediaPlayerListenerWrapper owner;

    public MediaPlayerTask(MediaPlayerListenerWrapper owner, SeekCompleteListenerWrapper callback, MediaPlayer player) {
        this.owner = owner;
        this.callback = callback;
        this.player = player;
    }

    @Override
    public final void run() {
        // The callback wrapper, not the owner, is passed as the event source.
        owner.listener.onMediaEvent(callback, this.player);
    }
}
