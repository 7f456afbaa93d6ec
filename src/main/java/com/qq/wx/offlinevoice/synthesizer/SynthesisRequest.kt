package com.qq.wx.offlinevoice.synthesizer

/**
 * How sentence [index] was synthesized: its text, the mode, its place in the text and the voice
 * (null when the online service chose it).
 */
data class SynthesisRequest(
    val index: Int,
    val text: String,
    val mode: SynthesisMode,
    val startOffset: Int,
    val endOffset: Int,
    val voice: String?
)
