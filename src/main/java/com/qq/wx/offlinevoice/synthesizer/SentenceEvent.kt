package com.qq.wx.offlinevoice.synthesizer

/**
 * What the synthesizer reports while it reads a text.
 */
interface SentenceEvent {
    /** Sentence [chunk] starts playing, synthesized in [mode]. */
    fun onSentenceStart(chunk: SentenceChunk, mode: SynthesisMode)

    /** The player's state changed. */
    fun onStateChanged(state: TtsPlaybackState)

    /** The whole text has been played. */
    fun onTextDone()
}
