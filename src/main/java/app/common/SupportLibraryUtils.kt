/*
 * Precondition checks that throw on failure: three on an ad session (its boolean f and g and the
 * Owner in b.a_4), two on plain values, and an extension that starts a suspend function with a
 * receiver, reporting a failed start to the completion before rethrowing it.
 */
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



internal fun checkStarted(adSession: x1.e_2) {
    // A started session is also run through checkNotFinished, so a started but finished session
    // fails with the finished message.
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

internal fun checkNotNull(value: Any?, message: String) {
    if (value == null) {
        throw IllegalArgumentException(message)
    }
}

internal fun checkNotBlank(value: String?, message: String) {
    // TextUtils.isEmpty is true for null and zero length only, so a string of spaces passes.
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException(message)
    }
}

fun <T, R> (suspend (T) -> R).resumeWithResult(receiver: T, completion: Continuation<R>) {
    var startCoroutine: Throwable? = null
    try {
        U3.b_2.h(createCoroutineUnintercepted(receiver, completion).intercepted(), Result.success(Unit))
    } catch (e: Throwable) {
        // A DispatchException is unwrapped to its cause; that one throwable is both passed to
        // resumeWith as a failure and rethrown.
        if(e is DispatchException) {
            startCoroutine = e.cause
        } else {
            startCoroutine = e
        }
        completion.resumeWith(Result.failure(startCoroutine))
        throw startCoroutine
    }
}
