package com.gallarex.booker.view.menu

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import app.reader.ui.ProgressSeekBarListener
import com.gallarex.booker.activity.BookContentActivity
import com.jisuxs.jsrdapp.R
import readmenu.ListenCallback

/**
 * 听书面板：音量条。
 */
open class LayoutListen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    @JvmField val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeBar: SeekBar
    private var activity: BookContentActivity? = null
    private var callBack: ListenCallback? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_voice, this)
        volumeBar = view.findViewById<SeekBar>(R.id.speedProgress)!!
        volumeBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        refreshVolume()
        volumeBar.setOnSeekBarChangeListener(ProgressSeekBarListener(this, 0))
    }

    open fun setActivity(activity: BookContentActivity?) {
        this.activity = activity
    }

    open fun setCallBack(callBack: ListenCallback?) {
        this.callBack = callBack
    }

    /**
     * The bar shows the music stream's volume.
     */
    open fun refreshVolume() {
        volumeBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }
}
