/*
 * Passes media button intents from a MediaSession to handleMediaButton, along with the stored
 * context and the callback's name as a tag. Seek requests are only logged.
 */
package app.tts

import android.content.Context
import android.content.Intent
import android.media.session.MediaSession

import com.gallarex.booker.utils.AppUtils

import app.common.handleMediaButton

/**
 * 媒体会话的按键回调
 */
class MediaButtonCallback(@JvmField val context: Context) : MediaSession.Callback() {
    override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
        // The result tells the session whether the button event was consumed.
        return handleMediaButton(
            context,
            mediaButtonEvent,
            "onMediaButtonEvent"
        )
    }

    override fun onSeekTo(pos: Long) {
        AppUtils.logDebug("", "媒体按键：onSeekTo pos:${pos}")
    }
}
