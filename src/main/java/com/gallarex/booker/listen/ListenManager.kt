/*
 * Drives text-to-speech listening for a book that is open in a page loader: it sends commands to
 * ListenService as intents and turns the service's events into state flows for the UI. The private
 * startTts starts one collector on ListenEventEmitter.eventFlow, and handleTtsEvent runs each
 * event on the main thread, updating playback state, segment position, navigation flags and the
 * timer. When a text finishes, the reader moves to the next page or chapter; when neither is
 * possible, the finish is reported and the service is told to exit. The running flag is mirrored
 * into PlayingStateStore, and an exit event clears the session state and stops the collector.
 */
package com.gallarex.booker.listen

import android.content.Context
import android.content.Intent
import com.gallarex.booker.beans.SelfBook
import com.gallarex.booker.local.AppPrefs
import com.gallarex.booker.utils.AppUtils
import com.qq.wx.offlinevoice.synthesizer.Speaker
import com.qq.wx.offlinevoice.synthesizer.SynthesisMode
import com.qq.wx.offlinevoice.synthesizer.TtsPlaybackState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.wonderful.noenemy.talkservice.TalkServiceLauncher
import reader.page.PageLoader

class ListenManager(
    val context: Context,
    private val resources: TtsResourceManager,
    val reader: PageLoader
) : PlayingStateProvider {

    /**
     * Read once from the loader at construction and passed with every speech request.
     */
    private val book: SelfBook = reader.book
    /**
     * All collectors and the preference write in setSpeaker run on the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Countdown state, replaced whenever a TtsMessageEvent arrives and reset to ListenTimer(0L,
     * 0L) on exit.
     */
    private val _timerState = MutableStateFlow(ListenTimer(0L, 0L))
    val timerFlow = _timerState

    /**
     * Starts from the stored speaker preference; within this class only setSpeaker changes it.
     */
    private val _speakerState =
        MutableStateFlow(AppPrefs.getListenSpeaker())
    val speakerFlow = _speakerState

    /**
     * True while a speech session is active; the init block copies each change into
     * PlayingStateStore.
     */
    private val _runningState = MutableStateFlow(false)

    private val _speed = MutableStateFlow(AppPrefs.getSpeakSpeed())
    val speedFlow = _speed

    /**
     * Set from TtsStateEvent and forced back to IDLE on exit; playbackFlow mirrors it eagerly.
     */
    private val _playbackState =
        MutableStateFlow(TtsPlaybackState.IDLE)

    // 对外暴露的播放状态，在 scope 中共享
    val playbackFlow =
        _playbackState.asStateFlow().stateIn(
            scope,
            SharingStarted.Eagerly,
            TtsPlaybackState.IDLE
        )
    private val _positionState = MutableStateFlow(Position())

    /**
     * Holds the segment index from TtsSegmentEvent, but offset plus length from TtsProgressEvent;
     * -1 means nothing has been spoken since the last reset.
     */
    private val _chapterIndexState = MutableStateFlow(-1)
    private val _paragraphIndexState = MutableStateFlow(-1)
    /**
     * Set to 0 by each public startTts and increased by the text length of each new segment; reset
     * puts it back to -1.
     */
    private val _sentenceIndexState =
        MutableStateFlow(-1)
    val sentenceIndexFlow = _sentenceIndexState

    /**
     * Maps each speaker to its availability; init marks every speaker Ready, and setSpeaker
     * ignores a speaker whose entry is not Ready.
     */
    private val _speakerAvailability = MutableStateFlow<Map<Speaker, EmptyPresetBase>>(emptyMap())

    private val _hasPrevious = MutableStateFlow(false)

    private val _hasNext = MutableStateFlow(false)

    private val _hasPreviousParagraph = MutableStateFlow(false)

    private val _hasNextParagraph = MutableStateFlow(false)

    /**
     * Keeps the most recent TtsDataEvent payload as its single replayed value.
     */
    private val events = MutableSharedFlow<Any>(1)

    /**
     * Last synthesis mode and text reported by a segment event; starts as OFFLINE.
     */
    private val _synthesisState =
        MutableStateFlow<Pair<SynthesisMode?, String?>>(
            Pair<SynthesisMode?, String>(
                SynthesisMode.OFFLINE,
                ""
            )
        )

    /**
     * Highest segment index handled since the last reset or start; it stops a repeated segment
     * from adding its length twice.
     */
    private var currentIndex = -1
    /**
     * Collector of the service event flow; it is reused while active, and cancelled and cleared on
     * exit.
     */
    var job: Job? = null

    /** The player's state as the service reports it. */
    val playbackState = _playbackState
    val positionFlow = _positionState

    /**
     * Marks every speaker usable and clears the global playing flag before running state starts to
     * be mirrored into it.
     */
    init {
        _speakerAvailability.value = Speaker.entries.associateWith {
            Ready
        }

        PlayingStateStore.playingState.value = false

        // 运行状态变化时同步到全局播放状态
        _runningState.onEach { PlayingStateStore.playingState.value = it }
            .launchIn(scope)
    }

    /**
     * Sends the exit action with a plain startService and clears the running flag at once, without
     * waiting for the service's exit event.
     */
    fun exit() {
        val intent = Intent(context, ListenService::class.java).apply {
            action = ListenService.ACTION_EXIT
        }
        context.startService(intent)
        _runningState.value = false
    }

    /**
     * Only sends the pause action; no state in this class changes here.
     */
    fun pause() {
        val intent = Intent(context, ListenService::class.java).apply {
            action = ListenService.ACTION_PAUSE
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    /**
     * Returns chapter, paragraph, segment and sentence tracking to -1 and replaces the highlight
     * with a fresh Position().
     */
    fun reset() {
        _chapterIndexState.value = -1
        _paragraphIndexState.value = -1
        currentIndex = -1
        _sentenceIndexState.value = -1
        _positionState.value = Position()
    }

    /**
     * A speaker not marked Ready is rejected before anything changes, so UI state, the saved
     * preference and the service request change together or not at all.
     */
    fun setSpeaker(speaker: Speaker) {
        val availability = _speakerAvailability.value[speaker]
        if (availability != Ready) return
        _speakerState.value = speaker
        scope.launch { AppPrefs.setListenSpeaker(speaker) }
        val speakerName = speaker.modelName
        val intent = Intent(context, ListenService::class.java).apply {
            action = ListenService.ACTION_CHANGE_SPEAKER
            putExtra("speakerName", speakerName)
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    /**
     * Only forwards the duration to the service; timer state here changes on TtsMessageEvent.
     */
    fun setTimer(duration: Long) {
        val intent = Intent(context, ListenService::class.java).apply {
            action = ListenService.ACTION_SET_TIMER
            putExtra("duration", duration)
        }
        AppUtils.startForegroundServiceCompat(context, intent)
    }

    /**
     * Does nothing unless TTS resources are Available; empty text sets running to false and starts
     * no speech, otherwise speaking begins at index 0.
     */
    fun startTts(text: String) {
        val resourceStatus = resources.status.value
        if (resourceStatus !is Available) return
        updateControls()
        scope.launch {
            val startIndex = 0
            currentIndex = startIndex
            _sentenceIndexState.value = startIndex
            _runningState.value = text.isNotEmpty()
            if (text.isNotEmpty()) startTts(text, startIndex)
        }
    }

    /**
     * Recomputes navigation flags from the loader. Example: with 10 pages, pageIndex 9,
     * chapterIndex 4 and correctTotalCount 5, hasPrevious is true and hasNext is false; the
     * paragraph flags use only the chapter index, so hasNextParagraph is false as well.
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

    // 处理TTS事件
    internal suspend fun handleTtsEvent(event: TtsEvent) {
        when (event) {
            //TTS engine状态更新
            is TtsStateEvent -> {
                updateControls()
                // 记录状态变化
                "TTS State changed: ${event.state}".logAs("TTSManager")
                _playbackState.value = event.state
            }
            TtsCompleteEvent -> {
                //当前文本朗读结束
                updateControls()
                reset()
                //jump to nextpage
                var result = false
                // Moves one page forward within the chapter, or to the next chapter from the last
                // page; with no loaded chapter, or no next chapter, it reports the finish and
                // exits.
                val reader = this.reader
                reader.getCurrChapter()?.chapter?.let {
                    if (reader.pageIndex < it.pages.size - 1) {
                        // 如果当前章节未读完，直接跳转到下一页
                        val nextPage = reader.pageIndex + 1

                        val bookOpened = reader.isBookOpened
                        if (bookOpened) {
                            // 立即禁用缓存状态
                            reader.isPositionCached = false
                            // 清除位置缓存
                            reader.clearCachedPosition()
                            reader.jumpToPage(nextPage)
                        }
                        result= true
                    }else {
                        // 如果当前章节已读完，尝试跳转到下一章
                        result = reader.goToNextChapter()
                    }
                }
                if (!result){
                    TalkServiceLauncher.playFinish(context)
                    this.exit()
                }
            }

            TtsRefreshEvent -> {
                updateControls()
            }

            is TtsDataEvent -> {
                val data = event.data
                events.emit(data)
            }

            is TtsExitEvent -> {
                AppUtils.logDebug("TTSManager", "TTS EXIT event received")
                // Exit clears running, playing, the player's state, timer and event collection together.
                _runningState.value = false
                PlayingStateStore.playingState.value = false
                _playbackState.value = TtsPlaybackState.IDLE
                reset()
                _timerState.value = ListenTimer(0L, 0L)
                job?.cancel()
                job = null
            }

            is TtsProgressEvent -> {
                updateControls()
                _chapterIndexState.value = event.offset + event.length
            }

            is TtsSegmentEvent -> {
                // 更新TTS状态
                updateControls()
                val index = event.index
                // Only an index higher than any seen before adds to the sentence offset. Starting
                // from 0, segment 1 with 12 chars gives 12, a repeat of segment 1 leaves 12, and
                // segment 2 with 8 chars gives 20.
                if (index > currentIndex) {
                    //下一段
                    val currentSentenceIndex = _sentenceIndexState.value.toInt()
                    _sentenceIndexState.value = currentSentenceIndex + event.text.length
                    currentIndex = index
                }
                _paragraphIndexState.value = index
                _chapterIndexState.value = index

                // The highlight range comes from the event's start and end, and the reader is
                // moved to show the start offset.
                val position = Position2(event.start, event.end)
                _positionState.value = position
                reader.showReadingPosition(event.start)
                "_ttsProgress: ${event.start} / ${event.end}".logAs("TTSManager")
                //更新转录状态
                _synthesisState.value = event.first to event.second
            }

            is TtsMessageEvent -> {
                // The message carries the ListenTimer value directly.
                _timerState.value = event.message
            }
        }

    }

    // 核心TTS控制方法
    private fun startTts(text: String, beginIndex: Int) {
        // A collector starts only when none is active, so repeated starts do not handle each event
        // twice.
        if (job?.isActive != true) {
            // 取消之前的任务
            job?.cancel()
            job = null
            val eventFlow = ListenEventEmitter.eventFlow
            // 在主线程处理TTS事件
            job = eventFlow.onEach {
                handleTtsEvent(it as TtsEvent)
            }.flowOn(Dispatchers.Main).launchIn(scope)
        }
        _runningState.value = true
        var speechText = text
        // In traditional Chinese or Hong Kong locales, each line is converted to simplified, then
        // to Taiwan form, then to Hong Kong form before it is spoken; in other locales the text is
        // sent unchanged.
        if (AppUtils.isTraditionalChinese() || AppUtils.isHongKongLanguage()) {
            speechText =
                speechText.split("\n", limit = 0).asSequence().map { it.simplified }.map { it.toTW }
                    .map { it.toHK }.joinToString("\n")
            AppUtils.logDebug(
                "TTSManager", """
                        Original Text: $text
                        =========================
                        Normalized Text: $speechText
                    """.trimIndent()
            )
        }
        // The service receives the prepared text together with the begin index and this manager's
        // book.
        ListenService.startSpeech(context, speechText, beginIndex, book)
    }
}
