/*
 * Builds the listening panel from menu_voice and gives each control a ListenMenuClickListener with
 * its own action number, from 0 for the speed item to 5 for the timer. The volume bar gets a
 * ProgressSeekBarListener instead. The panel holds pace, speaker, timer and playbackState, and
 * watch keeps the last three current from a ListenManager's flows. setActivity has to run before
 * anything reads activity.
 */
package com.gallarex.booker.view.menu

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import app.reader.ui.ListenMenuClickListener
import app.reader.ui.ProgressSeekBarListener
import com.gallarex.booker.JiSuApplication
import com.gallarex.booker.activity.BookContentActivity
import com.gallarex.booker.listen.ListenManager
import com.gallarex.booker.listen.ListenTimer
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.PrefsHelper
import com.jisuxs.jsrdapp.R
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import readmenu.ListenCallback

/**
 * 听书面板：播放/暂停、语速、发音人、模式、定时、退出和音量。
 */
open class LayoutListen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Public so the listeners handed this panel can reach the stream volume.
     */
    @JvmField val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeBar: SeekBar
    private val playButton: TextView
    private val modeText: TextView
    @JvmField val timerText: TextView
    private var hostActivity: BookContentActivity? = null
    /**
     * This getter throws a NullPointerException until setActivity has been given a non-null
     * reader.
     */
    val activity: BookContentActivity
        get() = hostActivity!!
    @JvmField var callback: ListenCallback? = null
    /** Pace 1 to 15 (5 is normal speed), as stored under speakSpeed. */
    @JvmField var pace: Int = PrefsHelper.getInstance(JiSuApplication.instance).prefs.getInt("speakSpeed", 5)
    /**
     * Starts from the stored choice; once watch runs, speakerFlow replaces it with every speaker
     * it emits.
     */
    var speaker: Speaker = AppPrefs.getListenSpeaker()
    var timer: ListenTimer = ListenTimer.empty
    var playbackState: TtsPlaybackState = TtsPlaybackState.IDLE
    private var watching: CoroutineScope? = null

    val host: ListenCallback?
        get() = callback

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.menu_voice, this)
        volumeBar = view.findViewById<SeekBar>(R.id.speedProgress)!!
        playButton = view.findViewById<TextView>(R.id.play_btn)!!
        modeText = view.findViewById<TextView>(R.id.tv_voice_mode)!!
        timerText = view.findViewById<TextView>(R.id.timerText)!!
        // The range is the music stream's own volume steps, so the bar's progress reads as a
        // stream volume without scaling.
        volumeBar.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        refreshVolume()
        volumeBar.setOnSeekBarChangeListener(ProgressSeekBarListener(this, 0))
        view.findViewById<TextView>(R.id.speed)!!.setOnClickListener(ListenMenuClickListener(this, 0))
        view.findViewById<TextView>(R.id.speaker)!!.setOnClickListener(ListenMenuClickListener(this, 1))
        playButton.setOnClickListener(ListenMenuClickListener(this, 2))
        view.findViewById<TextView>(R.id.tvSound_exit)!!.setOnClickListener(ListenMenuClickListener(this, 3))
        modeText.setOnClickListener(ListenMenuClickListener(this, 4))
        timerText.setOnClickListener(ListenMenuClickListener(this, 5))
        // Called once here so the mode text is right before the panel is first shown.
        refreshTtsMode()
    }

    open fun setActivity(activity: BookContentActivity?) {
        this.hostActivity = activity
    }

    open fun setCallBack(callBack: ListenCallback?) {
        this.callback = callBack
    }

    /**
     * The bar shows the music stream's volume.
     */
    open fun refreshVolume() {
        volumeBar.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    /**
     * Shows speaker as chosen; unless restore, the listening switches to it.
     */
    fun selectSpeaker(speaker: Speaker, restore: Boolean) {
        this.speaker = speaker
        // With restore the choice is only shown on the panel. Otherwise it is sent only when the
        // callback is a BookContentActivity; with any other callback, or none, the panel changes
        // alone.
        if (!restore) {
            (callback as? BookContentActivity)?.listenController?.setSpeaker(speaker)
        }
    }

    /**
     * The mode item names the voice in use, online or on the device.
     */
    fun refreshTtsMode() {
        modeText.setText(if (AppPrefs.isOnlineTtsAvailable()) R.string.online_mode else R.string.offline_mode)
    }

    /**
     * The panel follows the listening: play/pause, the speaker and the sleep timer's time left.
     */
    fun watch(manager: ListenManager) {
        // A second call stops the first call's collectors, so the panel follows only the most
        // recent manager.
        watching?.cancel()
        // The collectors run on the main thread, which the view updates below need. The separate
        // Job lets cancel stop just this panel's collectors.
        val scope = CoroutineScope(Dispatchers.Main + Job())
        watching = scope
        manager.playbackFlow.onEach {
            playbackState = it
            // Every state other than PLAYING, including IDLE, shows the play label.
            playButton.setText(if (it == TtsPlaybackState.PLAYING) R.string.listen_pause else R.string.listen_play)
        }.launchIn(scope)
        manager.speakerFlow.onEach { speaker = it }.launchIn(scope)
        manager.timerFlow.onEach {
            timer = it
            // A time left of 0 or less shows the item's plain label. A positive time left shows
            // the formatted count.
            if (it.timeLeft > 0) timerText.text = it.formatTimeLeft() else timerText.setText(R.string.listen_timer)
        }.launchIn(scope)
    }

    companion object {
        const val requestCode = 1001
    }
}
