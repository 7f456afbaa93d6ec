package com.qq.wx.offlinevoice.synthesizer

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Reads a text aloud: splits it into sentences, synthesizes them one after another into a small
 * queue and plays the queue, reporting each sentence as it starts. Speed goes through
 * TimeStretcher; pause, resume, seek and voice changes take effect at once.
 */
class TtsSynthesizer(private val listener: SentenceEvent) {
    private val sampleRate = OfflineVoiceEngine.SAMPLE_RATE
    private val player = AudioPlayer(sampleRate)
    @Volatile var speaker: Speaker = Speaker.MALE1
        private set
    @Volatile var speed: Float = 1.0f
        private set
    @Volatile var state: TtsPlaybackState = TtsPlaybackState.IDLE
        private set
    @Volatile var mode: SynthesisMode = SynthesisMode.OFFLINE
    private var text = ""
    private var chunks: List<SentenceChunk> = emptyList()
    /** Index of the sentence playing now. */
    @Volatile var currentIndex = -1
        private set
    private var session = 0
    private var synthThread: Thread? = null
    private var playThread: Thread? = null

    /** Starts reading text at sentence startIndex; a text that was playing is dropped. */
    @Synchronized
    fun speak(text: String, startIndex: Int = 0) {
        this.text = text
        chunks = SentenceSplitter.split(text)
        start(startIndex)
    }

    /** Goes on from sentence index of the same text. */
    @Synchronized
    fun seekTo(index: Int) {
        if (chunks.isEmpty()) return
        start(index.coerceIn(0, chunks.size - 1))
    }

    @Synchronized
    fun pause() {
        if (state != TtsPlaybackState.PLAYING) return
        player.pause()
        setState(TtsPlaybackState.PAUSED)
    }

    @Synchronized
    fun resume() {
        if (state != TtsPlaybackState.PAUSED) return
        player.resume()
        setState(TtsPlaybackState.PLAYING)
    }

    @Synchronized
    fun stop() {
        halt()
        setState(TtsPlaybackState.STOPPED)
    }

    fun release() {
        stop()
        player.release()
    }

    /** A new voice: the sentence playing is read again with it. */
    @Synchronized
    fun setVoice(value: Speaker) {
        if (speaker == value) return
        speaker = value
        restartIfPlaying()
    }

    /** A new speed (1.0 is normal): the sentence playing is read again with it. */
    @Synchronized
    fun setSpeed(value: Float) {
        if (speed == value) return
        speed = value
        restartIfPlaying()
    }

    fun setVolume(value: Float) = player.setVolume(value)

    private fun restartIfPlaying() {
        if (state == TtsPlaybackState.PLAYING && currentIndex >= 0) start(currentIndex)
    }

    private fun halt() {
        session++
        player.stop()
        synthThread?.interrupt()
        playThread?.interrupt()
        synthThread = null
        playThread = null
    }

    private fun start(startIndex: Int) {
        halt()
        val id = session
        val list = chunks
        if (list.isEmpty() || startIndex >= list.size) {
            setState(TtsPlaybackState.IDLE)
            listener.onTextDone()
            return
        }
        val queue = LinkedBlockingQueue<QueueItem>(2)
        val voice = speaker
        val tempo = speed
        val end = QueueItem(list[0], ShortArray(0), mode)
        setState(TtsPlaybackState.PLAYING)
        synthThread = Thread({
            try {
                for (i in startIndex until list.size) {
                    if (id != session) return@Thread
                    queue.put(QueueItem(list[i], synthesize(SynthesisRequest(list[i], voice, tempo)), mode))
                }
                queue.put(end)
            } catch (_: InterruptedException) {
            }
        }, "tts-synth")
        playThread = Thread({
            try {
                while (id == session) {
                    val item = queue.poll(200, TimeUnit.MILLISECONDS) ?: continue
                    if (item === end) break
                    if (id != session) return@Thread
                    currentIndex = item.chunk.index
                    listener.onSentenceStart(item.chunk, item.mode)
                    if (!player.play(item.pcm)) return@Thread
                }
                if (id == session) {
                    synchronized(this) { if (id == session) setState(TtsPlaybackState.IDLE) }
                    listener.onTextDone()
                }
            } catch (_: InterruptedException) {
            }
        }, "tts-play")
        synthThread!!.start()
        playThread!!.start()
    }

    /** The engine's PCM for one sentence, stretched to the speed asked for. */
    private fun synthesize(request: SynthesisRequest): ShortArray {
        val pcm = OfflineVoiceEngine.synthesize(request.chunk.text, request.speaker.modelName)
        if (request.speed in 0.99f..1.01f || pcm.isEmpty()) return pcm
        val stretcher = TimeStretcher(sampleRate)
        stretcher.tempo = request.speed
        stretcher.putSamples(pcm, pcm.size)
        val out = ShortArray(stretcher.outputCount)
        stretcher.receiveOutput(out, out.size)
        return out
    }

    private fun setState(value: TtsPlaybackState) {
        if (state == value) return
        state = value
        listener.onStateChanged(value)
    }
}
