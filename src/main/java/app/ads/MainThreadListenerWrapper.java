package app.ads;

import android.media.MediaPlayer;

/**
 * Hands player events to {@link TaskExecutor} instead of handling them in the calling thread.
 */
public final class MainThreadListenerWrapper implements CompletionCallback {

    public final CompletionCallback delegate;

    public MainThreadListenerWrapper(CompletionCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onMediaEvent(MediaCompletionListener listener, MediaPlayer mediaPlayer) {
        TaskExecutor.post(new PlayerEventRunnable(this, listener, mediaPlayer));
    }
}
