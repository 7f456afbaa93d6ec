package com.qq.wx.offlinevoice.synthesizer

/**
 * How far the player is in the sentence it plays: set by AudioPlayer after each slice it writes.
 */
class ProgressTracker {
    @Volatile
    private var current: SentencePlaybackProgress? = null

    internal fun update(sentenceIndex: Int, playedSamples: Long, totalSamples: Long) {
        val fraction = if (totalSamples > 0) playedSamples.toFloat() / totalSamples else 0f
        current = SentencePlaybackProgress(sentenceIndex, playedSamples, totalSamples, fraction)
    }

    internal fun clear() {
        current = null
    }

    /** The sentence playing and how much of it was played; null when none plays. */
    fun computeCurrentProgress(): SentencePlaybackProgress? = current
}
