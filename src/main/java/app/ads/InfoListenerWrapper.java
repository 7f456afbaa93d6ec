/*
 * Wraps a MediaPlayer info listener so that a callback sees each info event first. Any throwable
 * from the callback is reported and swallowed, so the wrapped listener still runs.
 */
package app.ads;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InfoListenerWrapper extends ListenerDelegate implements MediaPlayer.OnInfoListener {

    public final InfoCallback callback;

    public static final String logTag = StringFog.decrypt("", "");

    public InfoListenerWrapper(MediaPlayer.OnInfoListener listener, InfoCallback callback) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        try {
            callback.handle(this, mp, what, extra);
        } catch (Throwable t) {
            AdUtils.reportError(t, logTag, false,
                    StringFog.decrypt("", ""));
        }

        // With no wrapped listener, the event counts as unhandled and false is returned.
        return listener != null ? ((MediaPlayer.OnInfoListener) listener).onInfo(mp, what, extra) : false;
    }
}
