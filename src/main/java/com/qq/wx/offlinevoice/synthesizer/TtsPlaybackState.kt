package com.qq.wx.offlinevoice.synthesizer

/**
 * The player's state as the reader sees it.
 */
enum class TtsPlaybackState {
    IDLE,
    PLAYING,
    PAUSED,
    STOPPED
}
