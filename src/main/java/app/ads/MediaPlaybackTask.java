/*
 * A task that, when run, passes the stored prepared-callback wrapper and MediaPlayer to dispatch
 * on the owner's delegate; all three references are fixed at construction.
 */
package app.ads;

import android.media.MediaPlayer;

public final class MediaPlaybackTask extends Task {
    public final PreparedWrapper callback;
    public final MediaErrorWrapper owner;
    public final MediaPlayer player;

    public MediaPlaybackTask(MediaErrorWrapper mediaErrorWrapper, PreparedWrapper preparedWrapper, MediaPlayer mediaPlayer) {
        this.owner = mediaErrorWrapper;
        this.callback = preparedWrapper;
        this.player = mediaPlayer;
    }

    @Override
    public final void run() {
        this.owner.delegate.dispatch(this.callback, this.player);
    }
}
