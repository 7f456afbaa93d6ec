package app.common

import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.support.v4.media.session.s_2
import android.text.TextUtils
import com.gallarex.booker.utils.AppUtils
import com.iab.omid.library.mmadbridge.adsession.Owner
import kotlinx.coroutines.DispatchException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

var uiModeManager: UiModeManager? = null
var mediaSession: s_2? = null
var mediaButtonReceiver: BroadcastReceiver? = null
var audioManager: AudioManager? = null
var mediaButtonComponent: ComponentName? = null


internal fun checkStarted(adSession: x1.e_2) {
    // The session must be started and not finished; both fail with IllegalStateException.
    if (!adSession.f) throw IllegalStateException("AdSession is not started") else checkNotFinished(
        adSession
    )
}

internal fun checkNotFinished(adSession: x1.e_2) {
    check(!adSession.g) { "AdSession is finished" }
}

internal fun checkNativeImpression(adSession: x1.e_2) {
    check(Owner.NATIVE === adSession.b.a_4) { "Impression event is not expected from the Native AdSession" }
}

/**
 * Fails with IllegalArgumentException, not a null-pointer exception.
 */
internal fun checkNotNull(value: Any?, message: String) {
    if (value == null) {
        throw IllegalArgumentException(message)
    }
}

internal fun checkNotBlank(value: String?, message: String) {
    // Only null and "" are rejected; a string of spaces passes.
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException(message)
    }
}

// turns half-width ASCII characters into their full-width forms
fun toFullWidth(text: String): String {
    val chars = text.toCharArray()
    for (i in chars.indices) {
        val c = chars[i]
        // Space maps to U+3000, as the 65248 offset would not give a full-width space.
        if (c == ' ') {
            chars[i] = '\u3000'
        } else if (c > ' ' && c < '\u007f') {
            // 65248 is 0xFEE0, so '!' (0x21) becomes U+FF01; DEL (0x7F) and controls stay as they
            // are.
            chars[i] = (c.code + 65248).toChar()
        }
    }
    return String(chars)
}

fun Context.unregisterMediaButton() {/*清除媒体监听*/
    AppUtils.logDebug("", "媒体按键 解除监听")
    // Any failure is logged and swallowed, and the steps after it are skipped.
    try {
        val session = mediaSession
        if (session != null) {
            session.a.c = (true)
            session.a.a.release()
        }

        val receiver = mediaButtonReceiver
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (mediaButtonComponent != null && audioManager != null) {
            audioManager?.unregisterMediaButtonEventReceiver(mediaButtonComponent);
        }
    } catch (e : Exception) {
        AppUtils.logDebug("", "媒体按键 解除监听错误,"+e.message)
    }
}

fun <T, R> (suspend (T) -> R).resumeWithResult(receiver: T, completion: Continuation<R>) {
    var startCoroutine: Throwable? = null
    try {
        U3.b_2.h(createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        // A DispatchException is unwrapped to its cause before completion is failed and the error
        // rethrown.
        if(e is DispatchException) {
            startCoroutine = e.cause
        } else {
            startCoroutine = e
        }
        completion.resumeWith(Result.failure(startCoroutine))
        throw startCoroutine
    }
}
