package com.qq.wx.offlinevoice.synthesizer

/**
 * Sentence [index] with [text] starts playing.
 */
data class SentenceEvent(val index: Int, val text: String)
