/*
 * Logs the action of every broadcast delivered to it.
 */
package com.gallarex.booker.tts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import com.gallarex.booker.utils.AppUtils

class MediaDisconnectReceiver() : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AppUtils.logDebug("", "媒体按键：监听媒体断开 action:" + intent.action)


        // This action is the one the system sends when audio output is about to switch to the
        // device speaker, such as when headphones are unplugged.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.action)) {

        }

    }


}
