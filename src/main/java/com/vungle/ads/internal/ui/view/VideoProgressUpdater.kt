/*
 * Refreshes an AdVideoView's progress and reposts itself on the view's handler while playback
 * continues, holding the view only through a weak reference.
 */
package com.vungle.ads.internal.ui.view

import java.lang.ref.WeakReference

class VideoProgressUpdater(adVideoView: AdVideoView) : Runnable {
    val adVideoViewRef: WeakReference<AdVideoView> = WeakReference(adVideoView)

    override fun run() {
        // Once the view has been garbage-collected, the reference yields null and the polling loop
        // ends here.
        val adVideoView = adVideoViewRef.get() ?: return

        adVideoView.updateProgress()
        // Keep polling once a second while playback is active
        if (adVideoView.isPlaying.get() && adVideoView.mediaPlayer?.isPlaying == true && !adVideoView.isFinished) {
            adVideoView.handler.postDelayed(this, 1000)
        }
    }
}
