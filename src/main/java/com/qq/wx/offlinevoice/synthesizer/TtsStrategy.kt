package com.qq.wx.offlinevoice.synthesizer

/**
 * TTS 合成策略
 */
enum class TtsStrategy {
    /**
     * 仅离线
     */
    OFFLINE_ONLY,

    /**
     * 在线优先
     */
    ONLINE_PREFERRED,

    /**
     * 纯在线
     */
    ONLINE_ONLY
}
