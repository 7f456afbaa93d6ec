/*
 * Creates a new MediaPlayer on every invocation, serving as a no-argument factory function.
 */
package com.vungle.ads.internal.ui.view

import android.media.MediaPlayer

object MediaPlayerFactory : Function0<MediaPlayer?> {

    override fun invoke(): MediaPlayer {
        return MediaPlayer()
    }

}
