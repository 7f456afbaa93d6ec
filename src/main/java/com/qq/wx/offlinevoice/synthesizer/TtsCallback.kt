package com.qq.wx.offlinevoice.synthesizer

/**
 * What the synthesizer reports while it reads a text.
 */
interface TtsCallback {
    /** A SentenceEvent (a sentence starts) or the SynthesisRequest it was made with. */
    fun onEvent(event: Any)

    /** The player's state changed. */
    fun onStateChanged(status: TtsStatus)

    /** The whole text has been played. */
    fun onTextDone()

    /** The character being read in display sentence [sentenceIndex]. */
    fun onSentenceProgressChanged(
        sentenceIndex: Int,
        sentence: String,
        charIndex: Int,
        currentChar: String,
        groupStart: Int,
        groupEnd: Int
    )

    fun onLog(level: Level, message: String)
}
