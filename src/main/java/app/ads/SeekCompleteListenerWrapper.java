/*
 * Wraps a seek-complete listener. Each callback goes first to the handler and then to the wrapped
 * delegate, which may be null.
 */
package app.ads;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Passive observer: runs {@link MediaPlayerListener#onMediaEvent} then
 * delegates to the wrapped listener, if any.
 */
public final class SeekCompleteListenerWrapper extends ListenerDelegate
        implements MediaPlayer.OnSeekCompleteListener {
    public static final String TAG = StringFog.decrypt("", "");

    public final MediaPlayerListener handler;

    public SeekCompleteListenerWrapper(final MediaPlayer.OnSeekCompleteListener delegate,
                                       final MediaPlayerListener handler) {
        super(delegate);
        this.handler = handler;
    }

    @Override
    public final void onSeekComplete(final MediaPlayer mp) {
        // A throw from the handler is logged and swallowed, so the delegate still receives the
        // callback.
        try {
            this.handler.onMediaEvent(this, mp);
        } catch (final Throwable e) {
            AdUtils.logError(e, TAG, false, StringFog.decrypt("",
                    ""));
        }
        // The delegate is read as Object and cast back to the listener type, and it is skipped
        // when nothing was wrapped.
        final Object delegate = this.delegate;
        if (delegate != null) {
            ((MediaPlayer.OnSeekCompleteListener) delegate).onSeekComplete(mp);
        }
    }
}
