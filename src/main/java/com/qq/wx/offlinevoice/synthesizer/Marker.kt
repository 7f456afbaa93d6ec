/*
 * Queue item for a sentence marker with an optional callback; withGeneration copies it under a new
 * generation.
 */
package com.qq.wx.offlinevoice.synthesizer

internal data class Marker(
    override val gen: Long,
    val sentenceIndex: Int,
    val type: AudioPlayer.MarkerType,
    val source: SynthesisMode,
    val onReached: (() -> Unit)?
) : QueueItem() {
    fun withGeneration(gen: Long): Marker = Marker(gen, sentenceIndex, type, source, onReached)
}
