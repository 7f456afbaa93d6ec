package app.tts

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.m_2

import com.gallarex.booker.utils.AppUtils

import app.common.CommonUtils

/**
 * 媒体会话的按键回调
 */
class MediaButtonCallback(@JvmField val context: Context) : m_2() {
    override fun b(mediaButtonEvent: Intent): Boolean {
        // The shared handler's boolean is returned unchanged.
        return CommonUtils.handleMediaButton(
            context,
            mediaButtonEvent,
            "onMediaButtonEvent"
        )
    }

    /**
     * Seek requests are only logged. pos is not applied.
     */
    override fun c(pos: Long) {
        AppUtils.logDebug("", "媒体按键：onSeekTo pos:${pos}")
    }
}
