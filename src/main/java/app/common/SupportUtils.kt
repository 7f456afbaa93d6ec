/*
 * Process-wide media-button handles that unregisterMediaButton tears down, plus a helper that maps
 * ASCII text to full-width characters.
 */
package app.common

import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.media.session.MediaSession
import android.text.TextUtils
import com.gallarex.booker.utils.AppUtils

var uiModeManager: UiModeManager? = null
var mediaSession: MediaSession? = null
var mediaButtonReceiver: BroadcastReceiver? = null
var audioManager: AudioManager? = null
var mediaButtonComponent: ComponentName? = null


// turns half-width ASCII characters into their full-width forms
fun toFullWidth(text: String): String {
    val chars = text.toCharArray()
    for (i in chars.indices) {
        val c = chars[i]
        if (c == ' ') {
            // Space maps to the ideographic space U+3000, not by the 65248 shift.
            chars[i] = '\u3000'
        } else if (c > ' ' && c < '\u007f') {
            // Printable ASCII 0x21..0x7E shifts by 65248, so 'A' (65) becomes 65313, U+FF21.
            chars[i] = (c.code + 65248).toChar()
        }
    }
    return String(chars)
}

fun Context.unregisterMediaButton() {/*清除媒体监听*/
    AppUtils.logDebug("", "媒体按键 解除监听")
    // Each handle is released only if set; any exception is logged and skips the steps after it.
    try {
        val session = mediaSession
        if (session != null) {
            session.release()
        }

        val receiver = mediaButtonReceiver
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // The legacy AudioManager unregister call needs both the component and the manager.
        if (mediaButtonComponent != null && audioManager != null) {
            audioManager?.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
    } catch (e : Exception) {
        AppUtils.logDebug("", "媒体按键 解除监听错误,"+e.message)
    }
}
