/*
 * Polls the synthesizer every 50 ms while it is playing and turns the progress tracker's chunk
 * position into a character index within the displayed sentence. Chunks map to display sentences
 * through sentenceIndexByChunk. Smoothing state is kept on the synthesizer in lastChunkIndex and
 * lastChunkFraction. The callback hears only changes of sentence or character.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class CharacterProgressLoopLambda(
    private val synthesizer: TtsSynthesizer
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Both trackers start at -1, so the first result differs from them and gets reported.
        var lastReportedSentence = -1
        var lastReportedCharIndex = -1

        // Playback state is read on each pass, so leaving PLAYING or cancelling the scope ends the
        // loop after the current pass.
        while (scope.isActive && synthesizer.playbackState == TtsPlaybackState.PLAYING) {
            val progress = synthesizer.progressTracker.computeCurrentProgress()

            if (progress != null) {
                val chunkIndex = progress.sentenceIndex
                val chunk = synthesizer.chunks.getOrNull(chunkIndex) ?: continue

                // Falls back to the chunk's segmentIndex when no sentence is mapped, and then to
                // the chunk's own text when that index has no sentence text.
                val displayIndex = synthesizer.sentenceIndexByChunk.getOrNull(chunkIndex) ?: chunk.segmentIndex
                val displayText = synthesizer.sentenceTexts.getOrNull(displayIndex) ?: chunk.text
                val displayLen = displayText.length

                if (displayLen > 0) {
                    var fraction = progress.fraction.coerceIn(0f, 1f)
                    // A new chunk takes the raw fraction and resets the smoothing base, so values
                    // from the previous chunk never blend in.
                    if (chunkIndex != synthesizer.lastChunkIndex) {
                        synthesizer.lastChunkIndex = chunkIndex
                        synthesizer.lastChunkFraction = fraction
                    } else {
                        // Exponential smoothing while staying on the same chunk
                        val alpha = 0.12f
                        // Example: a stored 0.5 and a raw 1.0 give 0.5 * 0.88 + 1.0 * 0.12 = 0.56,
                        // so the position eases toward the raw value.
                        synthesizer.lastChunkFraction = synthesizer.lastChunkFraction * (1f - alpha) + fraction * alpha
                        fraction = synthesizer.lastChunkFraction
                    }

                    val weightedIndex = synthesizer.mapFractionToWeightedIndex(chunk.text, fraction)
                    // Example: startOffset 10, groupStart 4, weightedIndex 2 gives 8. The
                    // result is clamped to 0..displayLen-1 so the character lookup stays in range.
                    val absoluteIndex = (chunk.startOffset - chunk.groupStart + weightedIndex).coerceAtMost(displayLen - 1).coerceAtLeast(0)
                    // Reports only when the sentence or character differs from the last report, so
                    // repeated polls at the same spot stay silent.
                    if (displayIndex != lastReportedSentence || absoluteIndex != lastReportedCharIndex) {
                        synthesizer.callback?.onSentenceProgressChanged(
                            sentenceIndex = displayIndex,
                            sentence = displayText,
                            charIndex = absoluteIndex,
                            currentChar = displayText.getOrNull(absoluteIndex)?.toString() ?: "",
                            groupStart = chunk.groupStart,
                            groupEnd = chunk.groupEnd
                        )
                        lastReportedSentence = displayIndex
                        lastReportedCharIndex = absoluteIndex
                    }
                } else {
                    // Empty display text reports index 0 once per sentence.
                    if (displayIndex != lastReportedSentence || lastReportedCharIndex != 0) {
                        synthesizer.callback?.onSentenceProgressChanged(
                            sentenceIndex = displayIndex,
                            sentence = "",
                            charIndex = 0,
                            currentChar = "",
                            groupStart = chunk.groupStart,
                            groupEnd = chunk.groupEnd
                        )
                        lastReportedSentence = displayIndex
                        lastReportedCharIndex = 0
                    }
                }
            }

            // Fixed 50 ms pause between polls.
            delay(50L)
        }
    }
}
