package com.qq.wx.offlinevoice.synthesizer

/**
 * Where a sentence was synthesized: on the device or by the online service.
 */
enum class SynthesisMode {
    OFFLINE,
    ONLINE
}
