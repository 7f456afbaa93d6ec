/*
 * Persists the chosen speaker's model name under the listen_speaker key in the app-wide
 * preferences.
 */
package com.gallarex.booker.listen

import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.utils.PrefsHelper
import com.qq.wx.offlinevoice.synthesizer.Speaker

private fun ListenManager.setSpeakerPreference(speaker: Speaker) {
    PrefsHelper.getInstance(JiSuApplication.instance)
        .putString("listen_speaker", speaker.modelName)
}
