package com.qq.wx.offlinevoice.synthesizer

import android.content.Context
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logbridge.SynthesizerLogBridge

/**
 * Reads a text aloud. The text is split into sentences; a synthesis loop makes each sentence's PCM
 * (offline, or online as the strategy and the network allow), stretched to the speed asked for, and
 * queues it for the player between a start and an end marker. The player reports each sentence as
 * it starts. Everything else comes as commands through one queue (sendCommand): pause, resume,
 * stop, release, seek, speed, voice, volume and strategy. Under ONLINE_PREFERRED a network that
 * comes back upgrades the rest of the text to online synthesis (NetworkRecoveryCollector).
 */
class TtsSynthesizer(context: Context, @Volatile var callback: TtsCallback?, onlineBaseUrl: String?) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val commands = Channel<SynthesisCommand>(Channel.UNLIMITED)
    private val offlineSampleRate = OfflineVoiceEngine.SAMPLE_RATE
    private val onlineEngine = OnlineVoiceEngine(onlineBaseUrl)
    val networkMonitor = ClientConfig(context)
    val strategyState = StrategyHolder(networkMonitor)
    val player = AudioPlayer(offlineSampleRate)
    val progressTracker: ProgressTracker get() = player.progressTracker

    @Volatile var speaker: Speaker = Speaker.MALE1
        private set
    @Volatile var speed: Float = 1.0f
        private set
    /** Where sentences are synthesized now. */
    @Volatile var mode: SynthesisMode = SynthesisMode.OFFLINE
        private set
    @Volatile var status = TtsStatus()
        private set
    val playbackState: TtsPlaybackState get() = status.state
    /** The engine is busy with a sentence (BusyStatus) or not (IdleStatus). */
    val synthesisStatus = MutableStateFlow<SynthesisStatus>(IdleStatus.INSTANCE)

    @Volatile var chunks: List<SentenceChunk> = emptyList()
        private set
    /** The display sentences (the splitter's groups) and, for each chunk, the one it belongs to. */
    @Volatile var sentenceTexts: List<String> = emptyList()
        private set
    @Volatile var sentenceIndexByChunk: List<Int> = emptyList()
        private set
    @Volatile var playingSentenceIndex = -1
    @Volatile var synthesisSentenceIndex = 0
        private set
    @Volatile var inUpgradeWindow = false
    @Volatile var upgradeStartIndex = -1
    @Volatile var stopRequested = false
    var lastChunkIndex = -1
    var lastChunkFraction = 0f

    @Volatile private var active = false
    /** Counts the readings; a stop or restart starts the next one. */
    @Volatile private var reading = 0
    private var sessionStart = 0
    private var session: Job? = null
    private var progressJob: Job? = null

    /** Reads text from sentence startIndex; a text that was playing is dropped. */
    private class Speak(val text: String, val startIndex: Int) : SynthesisCommand()

    /** The player played the text of reading to its end. */
    private class Drained(val reading: Int) : SynthesisCommand()

    init {
        AppLogger.synthesizerRef = SynthesizerLogBridge(this)
        scope.launch {
            for (command in commands) handle(command)
        }
    }

    fun speak(text: String, startIndex: Int = 0) = sendCommand(Speak(text, startIndex))

    /** Posts a command; commands are done one after another, in the order sent. */
    fun sendCommand(command: SynthesisCommand) {
        commands.trySend(command)
    }

    /** A text is being read (playing or paused); reports after a stop are dropped. */
    fun isActive(): Boolean = active

    /** The engine is not in the middle of a sentence, so the synthesis loop can be replaced. */
    fun isIdle(): Boolean = synthesisStatus.value === IdleStatus.INSTANCE

    fun emit(event: Any) {
        if (event is SentenceEvent) {
            synchronized(this) {
                status = status.copy(currentSentenceIndex = event.index, currentSentence = event.text)
            }
        }
        callback?.onEvent(event)
    }

    fun switchToOnlineMode() {
        mode = SynthesisMode.ONLINE
    }

    fun updateSynthesisSentenceIndex(index: Int) {
        synthesisSentenceIndex = index
    }

    fun runSynthesisLoop(loopJobRef: Ref.ObjectRef<Job?>, scope: CoroutineScope) {
        loopJobRef.element = launchSynthesisLoop(scope)
    }

    private suspend fun handle(command: SynthesisCommand) {
        when (command) {
            is Speak -> {
                setText(command.text)
                stopRequested = false
                restart(command.startIndex)
            }
            is Drained -> if (active && command.reading == reading && !stopRequested) {
                active = false
                progressJob?.cancel()
                setState(TtsPlaybackState.IDLE)
                callback?.onTextDone()
            }
            PauseCommand.INSTANCE -> if (playbackState == TtsPlaybackState.PLAYING) {
                player.pause()
                setState(TtsPlaybackState.PAUSED)
            }
            ResumeCommand.INSTANCE -> if (playbackState == TtsPlaybackState.PAUSED) {
                player.resume()
                setState(TtsPlaybackState.PLAYING)
                startProgressLoop()
            }
            StopCommand.INSTANCE -> {
                stopRequested = true
                halt()
                setState(TtsPlaybackState.STOPPED)
            }
            ReleaseCommand.INSTANCE -> {
                halt()
                setState(TtsPlaybackState.STOPPED)
                player.release()
                commands.close()
                scope.cancel()
            }
            is SeekToCommand -> if (chunks.isNotEmpty()) restart(command.index.coerceIn(0, chunks.size - 1))
            // A new speed or voice: the sentence playing is read again with it.
            is SetSpeedCommand -> if (speed != command.speed) {
                speed = command.speed
                restartIfPlaying()
            }
            is SetVoiceCommand -> if (speaker != command.speaker) {
                speaker = command.speaker
                restartIfPlaying()
            }
            is SetVolumeCommand -> player.setVolume(command.volume)
            // A new strategy: the sentence playing goes on, the ones after it are made anew.
            is SetStrategyCommand -> if (strategyState.strategy != command.strategy) {
                strategyState.strategy = command.strategy
                AppLogger.info(TAG, "合成策略改为 ${command.strategy}。")
                if (active) restartAfterPlaying()
            }
        }
    }

    private fun setText(text: String) {
        val list = SentenceSplitter.split(text)
        val groups = ArrayList<String>()
        for (chunk in list) {
            while (groups.size <= chunk.segmentIndex) groups.add("")
            // A chunk's groupStart and groupEnd hold its group's bounds in the text.
            groups[chunk.segmentIndex] = text.substring(chunk.groupStart, chunk.groupEnd)
        }
        chunks = list
        sentenceTexts = groups
        sentenceIndexByChunk = list.map { it.segmentIndex }
    }

    private suspend fun restartIfPlaying() {
        if (playbackState == TtsPlaybackState.PLAYING) restart(maxOf(playingSentenceIndex, sessionStart))
    }

    /** Reads the text anew from sentence from. */
    private suspend fun restart(from: Int) {
        halt()
        if (from >= chunks.size) {
            setState(TtsPlaybackState.IDLE)
            callback?.onTextDone()
            return
        }
        active = true
        stopRequested = false
        sessionStart = from
        playingSentenceIndex = from - 1
        mode = startMode()
        updateSynthesisSentenceIndex(from)
        synchronized(this) {
            status = status.copy(totalSentences = chunks.size, currentSentenceIndex = from, currentSentence = chunks[from].text)
        }
        setState(TtsPlaybackState.PLAYING)
        player.resume()
        session = scope.launch(block = StartSynthesisLambda(this))
        startProgressLoop()
    }

    /** Keeps the sentence playing and synthesizes the ones after it anew. */
    private suspend fun restartAfterPlaying() {
        stopSession()
        inUpgradeWindow = false
        mode = startMode()
        val keep = playingSentenceIndex
        player.flushKeeping(keep)
        updateSynthesisSentenceIndex(keep + 1)
        if (synthesisSentenceIndex < chunks.size) session = scope.launch(block = StartSynthesisLambda(this))
    }

    /** Ends the reading in progress: its synthesis stops and the player drops what it holds. */
    private suspend fun halt() {
        active = false
        reading++
        stopSession()
        progressJob?.cancel()
        inUpgradeWindow = false
        player.flush()
    }

    private suspend fun stopSession() {
        val old = session
        session = null
        old?.cancel()
        scope.launch(block = ScheduleParamRestartLambda(old)).join()
    }

    private fun startProgressLoop() {
        progressJob?.cancel()
        lastChunkIndex = -1
        progressJob = scope.launch(block = CharacterProgressLoopLambda(this))
    }

    private fun startMode(): SynthesisMode = when (strategyState.strategy) {
        TtsStrategy.OFFLINE_ONLY -> SynthesisMode.OFFLINE
        TtsStrategy.ONLINE_ONLY -> SynthesisMode.ONLINE
        TtsStrategy.ONLINE_PREFERRED ->
            if (networkMonitor.networkGoodFlow.value) SynthesisMode.ONLINE else SynthesisMode.OFFLINE
    }

    /**
     * Synthesizes from synthesisSentenceIndex to the end, then queues the end of the text. A
     * sentence that can't be had (ONLINE_ONLY without the service) ends the reading.
     */
    internal fun launchSynthesisLoop(scope: CoroutineScope): Job = scope.launch(Dispatchers.IO) {
        val gen = player.generation
        val current = reading
        val voice = speaker
        val tempo = speed
        val failed = Ref.BooleanRef()
        while (synthesisSentenceIndex < chunks.size) {
            ensureActive()
            val index = synthesisSentenceIndex
            val chunk = chunks[index]
            val pcm = synthesize(chunk, gen, voice, tempo)
            if (pcm == null) {
                failed.element = true
                break
            }
            val start = Marker(gen, index, AudioPlayer.MarkerType.SENTENCE_START, pcm.source) {
                onSentenceReached(index)
                SentenceEventAction(this@TtsSynthesizer, index, chunk.text, 0).invoke()
                if (pcm.source == SynthesisMode.OFFLINE) {
                    OfflineSynthesisAction(this@TtsSynthesizer, index, chunk.text, chunk, voice.modelName).invoke()
                } else {
                    SynthesisDispatchAction(this@TtsSynthesizer, index, chunk.text, chunk, 1).invoke()
                }
            }
            player.enqueue(start)
            player.enqueue(pcm)
            player.enqueue(Marker(gen, index, AudioPlayer.MarkerType.SENTENCE_END, pcm.source, null))
            updateSynthesisSentenceIndex(index + 1)
        }
        if (!failed.element) player.enqueue(EndOfStream(gen) { sendCommand(Drained(current)) })
        SynthesisFinishAction(failed, this@TtsSynthesizer).invoke()
    }

    /** The sentence's PCM at the speed asked for, as the mode allows; null when none can be had. */
    private fun synthesize(chunk: SentenceChunk, gen: Long, voice: Speaker, tempo: Float): Pcm? {
        val strategy = strategyState.strategy
        if (strategy == TtsStrategy.ONLINE_ONLY || (strategy == TtsStrategy.ONLINE_PREFERRED && mode == SynthesisMode.ONLINE)) {
            val data = try {
                engineCall { onlineEngine.synthesize(chunk.text, voice.modelName) }
            } catch (e: IOException) {
                AppLogger.warn(TAG, "在线合成第 ${chunk.index} 句失败: ${e.message}", null, true)
                null
            }
            if (data != null) {
                val out = stretch(data, tempo)
                return Pcm(gen, out, out.size, offlineSampleRate, SynthesisMode.ONLINE, chunk.index)
            }
            if (strategy == TtsStrategy.ONLINE_ONLY) return null
            // The network let us down: this sentence and the ones after it are made offline
            // until NetworkRecoveryCollector upgrades again.
            mode = SynthesisMode.OFFLINE
            inUpgradeWindow = false
        }
        val data = engineCall { OfflineVoiceEngine.synthesize(chunk.text, voice.modelName) }
        val out = stretch(data, tempo)
        return Pcm(gen, out, out.size, offlineSampleRate, SynthesisMode.OFFLINE, chunk.index)
    }

    private inline fun engineCall(block: () -> ShortArray): ShortArray {
        synthesisStatus.value = BusyStatus.INSTANCE
        try {
            return block()
        } finally {
            synthesisStatus.value = IdleStatus.INSTANCE
        }
    }

    /** pcm at tempo (1.0 is normal) through TimeStretcher. */
    private fun stretch(pcm: ShortArray, tempo: Float): ShortArray {
        if (tempo in 0.99f..1.01f || pcm.isEmpty()) return pcm
        val stretcher = TimeStretcher(offlineSampleRate)
        stretcher.tempo = tempo
        stretcher.putSamples(pcm, pcm.size)
        val out = ShortArray(stretcher.outputCount)
        stretcher.receiveOutput(out, out.size)
        return out
    }

    private fun onSentenceReached(index: Int) {
        playingSentenceIndex = index
        if (inUpgradeWindow && index > upgradeStartIndex) {
            inUpgradeWindow = false
            AppLogger.info(TAG, "升级完成：第 $index 句起为在线合成。")
        }
    }

    /**
     * The character at fraction of text's reading time, each character weighted by PROFILE
     * (punctuation by its pause).
     */
    fun mapFractionToWeightedIndex(text: String, fraction: Float): Int {
        if (text.isEmpty()) return 0
        val weights = FloatArray(text.length) {
            when (text[it]) {
                '，', ',', '、', '；', ';', '：', ':' -> PROFILE.commaMs
                '。', '.', '！', '!', '？', '?', '…' -> PROFILE.periodMs
                else -> PROFILE.unitMs
            }
        }
        val target = weights.sum() * fraction
        var sum = 0f
        for (i in weights.indices) {
            sum += weights[i]
            if (sum >= target) return i
        }
        return text.length - 1
    }

    private fun setState(value: TtsPlaybackState) {
        val changed = synchronized(this) {
            if (status.state == value) return
            status = status.copy(state = value)
            status
        }
        callback?.onStateChanged(changed)
    }

    companion object {
        const val TAG = "TtsSynthesizer"

        /** The engine's time per character and pause at punctuation (the stand-in's 40 ms each). */
        private val PROFILE = PredProfile(40f, 0f, 0f, 40f, 40f, 1f, 0f, 1f, 0f, 0f)
    }
}
