package com.qq.wx.offlinevoice.synthesizer

/**
 * 当前 TTS 播放状态信息。
 */
data class TtsStatus(
    val state: TtsPlaybackState = TtsPlaybackState.IDLE,
    val totalSentences: Int = 0,
    val currentSentenceIndex: Int = 0,
    val currentSentence: String = ""
)
