package com.qq.wx.offlinevoice.synthesizer

/**
 * 按句子索引暂存的延迟缓冲区。
 * items 保存暂存的 Pcm/Marker/EndOfStream。
 */
internal data class DeferredBucket(
    val sentenceIndex: Int,
    val items: MutableList<QueueItem> = mutableListOf(),
    var hasPcm: Boolean = false, var hasStart: Boolean = false, var hasEnd: Boolean = false
)
