/*
 * Wraps an app's MediaPlayer completion listener so a completion callback sees each playback end
 * first. Anything the callback throws is logged under TAG and swallowed, so the wrapped listener,
 * when one was supplied, is still called afterwards.
 */
package app.ads;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MediaCompletionListener extends ListenerDelegate implements MediaPlayer.OnCompletionListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final CompletionCallback tracker;

    public MediaCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener, CompletionCallback completionCallback) {
        super(onCompletionListener);
        this.tracker = completionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        try {
            this.tracker.onMediaEvent(this, mediaPlayer);
        } catch (Throwable th) {
            AdUtils.logException(th, TAG, false, StringFog.decrypt("", ""));
        }
        if (this.listener != null) {
            ((MediaPlayer.OnCompletionListener) this.listener).onCompletion(mediaPlayer);
        }
    }
}
