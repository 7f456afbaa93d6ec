package com.qq.wx.offlinevoice.synthesizer

/**
 * A sentence's bounds in the text and its place: segment (line) and sentence within it.
 */
data class SentenceSpan(
    val start: Int,
    val end: Int,
    val segmentIndex: Int,
    val sentenceIndex: Int,
    val groupStart: Int,
    val groupEnd: Int
)
