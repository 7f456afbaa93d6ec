/*
 * Queue item tagged with a generation, carrying an onDrained callback.
 */
package com.qq.wx.offlinevoice.synthesizer

internal data class EndOfStream(
    override val gen: Long,
    val onDrained: () -> Unit
) : QueueItem()
