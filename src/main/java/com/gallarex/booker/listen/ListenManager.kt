package com.gallarex.booker.listen

import android.content.Context
import android.content.Intent
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import kotlinx.coroutines.B_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.V
import kotlinx.coroutines.flow.h_2
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.t0_2
import reader.page.PageLoader

/**
 * Bridges the reader and ListenService: commands go out as service intents, while progress,
 * speaker, speed, position and navigation state are exposed as flows.
 */
class ListenManager(
    private val context: Context,
    private val callback: TtsResourceManager,
    private val reader: PageLoader
) : PlayingStateProvider {

    private val book: SelfBook = reader.book
    private val scope = CoroutineScope(B_2.e())
    private val _progressState = MutableStateFlow(ListenTimer(0L, 0L))
    val progressFlow = _progressState

    private val _speakerState =
        MutableStateFlow(AppPrefs.getListenSpeaker())
    val speakerFlow = _speakerState

    private val _runningState = MutableStateFlow(false)

    private val _voices = MutableStateFlow(AppPrefs.getSpeakSpeed())
    val voicesFlow = _voices

    private val _playbackState =
        MutableStateFlow(TtsPlaybackState.IDLE)

    // 对外暴露的播放状态，在 scope 中共享
    val playbackFlow =
        h_2.k(_playbackState).stateIn(
            scope,
            V.b,
            TtsPlaybackState.IDLE
        )
    private val _positionState = MutableStateFlow(Position())

    /**
     * -1 means nothing selected yet; reset() restores this for chapter, paragraph and sentence
     * alike.
     */
    private val _chapterIndexState = MutableStateFlow(-1)
    private val _paragraphIndexState = MutableStateFlow(-1)
    private val _sentenceIndexState =
        MutableStateFlow(-1)
    val sentenceIndexFlow = _sentenceIndexState

    private val _speakerAvailability = MutableStateFlow<Map<Speaker, EmptyPresetBase>>(emptyMap())

    private val _hasPrevious = MutableStateFlow(false)

    private val _hasNext = MutableStateFlow(false)

    private val _hasPreviousParagraph = MutableStateFlow(false)

    private val _hasNextParagraph = MutableStateFlow(false)

    /**
     * Replay of 1 lets a collector that subscribes late still receive the latest event.
     */
    private val events = MutableSharedFlow<Any>(1)

    private val _synthesisState =
        MutableStateFlow<Pair<SynthesisMode?, String?>>(
            Pair<SynthesisMode?, String>(
                SynthesisMode.OFFLINE,
                ""
            )
        )

    private var currentIndex = -1
    var job: t0_2? = null

    init {
        // Every speaker starts as Ready, so setSpeaker accepts any of them until this map is
        // replaced.
        _speakerAvailability.value = Speaker.entries.associateWith {
            Ready
        }

        // The global flag is cleared first, then mirrors _runningState for the lifetime of scope.
        PlayingStateProvider.playingState.value = false

        // 运行状态变化时同步到全局播放状态
        _runningState.onEach { PlayingStateProvider.playingState.value = it }
            .launchIn(scope)
    }

    /**
     * Uses plain startService and marks the manager stopped immediately, without waiting for the
     * service to react.
     */
    fun exit() {
        val intent = Intent(context, ListenService::class.java).apply {
            action = "com.jisuxs.jsrdapp.action.EXIT"
        }
        context.startService(intent)
        _runningState.value = false
    }

    fun pause() {
        val intent = Intent(context, ListenService::class.java).apply {
            action = "com.jisuxs.jsrdapp.action.PAUSE"
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    fun reset() {
        _chapterIndexState.value = -1
        _paragraphIndexState.value = -1
        currentIndex = -1
        _sentenceIndexState.value = -1
        _positionState.value = Position()
    }

    /**
     * Ignored unless the speaker is Ready; the preference is saved in the background while the
     * service switches at once.
     */
    fun setSpeaker(speaker: Speaker) {
        val availability = _speakerAvailability.value[speaker]
        if (availability != Ready) return
        _speakerState.value = speaker
        scope.launch { AppPrefs.setListenSpeaker(speaker) }
        val speakerName = speaker.modelName
        val intent = Intent(context, ListenService::class.java).apply {
            action = "com.jisuxs.jsrdapp.action.CHANGE_SPEAKER"
            putExtra("speakerName", speakerName)
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    fun setTimer(duration: Long) {
        val intent = Intent(context, ListenService::class.java).apply {
            action = "com.jisuxs.jsrdapp.action.SET_TIMER"
            putExtra("duration", duration)
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    /**
     * Does nothing unless TTS resources are Available. Playback always restarts at sentence 0, and
     * empty text leaves the manager not running.
     */
    fun startTts(text: String) {
        val resourceStatus = callback.mutableStatus.value
        if (resourceStatus !is Available) return
        updateControls()
        scope.launch {
            val startIndex = 0
            currentIndex = startIndex
            _sentenceIndexState.value = startIndex
            _runningState.value = text.isNotEmpty()
        }
    }

    /**
     * Previous is allowed except on page 0 of chapter 0; next while pages remain or another
     * chapter follows. Paragraph flags look only at chapter index, e.g. with correctTotalCount 10,
     * chapter 9 has no next paragraph.
     */
    fun updateControls() {
        val reader = this.reader
        val currChapter = reader.getCurrChapter()
        _hasPrevious.value =
            if (currChapter != null &&
                reader.getCurrChapter()?.chapter != null &&
                (reader.pageIndex > 0 || reader.chapterIndex > 0)
            ) true else false
        val currChapter2 = reader.getCurrChapter()
        val chapter = currChapter2?.chapter

        _hasNext.value =
            if ((currChapter2 != null &&
                        reader.getCurrChapter()?.chapter != null &&
                        (reader.pageIndex < chapter!!.pages.size - 1 ||
                                reader.chapterIndex + 1 < reader.book.correctTotalCount)))
                true
            else
                false
        _hasPreviousParagraph.value = reader.chapterIndex > 0
        _hasNextParagraph.value =
            if ((reader.chapterIndex + 1 >= reader.book.correctTotalCount)) false else true
    }
}
