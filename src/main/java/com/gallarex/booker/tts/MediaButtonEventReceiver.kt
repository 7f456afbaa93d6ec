/*
 * Receives media button broadcasts and passes them to handleMediaButton; when that reports the
 * event as handled, an ordered broadcast is stopped before later receivers see it.
 */
package com.gallarex.booker.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.handleMediaButton

class MediaButtonEventReceiver : BroadcastReceiver() {
    companion object {
        @JvmField
        val defaultFlags = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        val processed = handleMediaButton(context, intent, "onReceive")
        // abortBroadcast is only valid on ordered broadcasts, hence the check.
        if (processed && isOrderedBroadcast) {
            abortBroadcast()
        }
    }
}
