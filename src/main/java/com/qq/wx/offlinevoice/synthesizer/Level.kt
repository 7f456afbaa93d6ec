package com.qq.wx.offlinevoice.synthesizer

/**
 * AppLogger's levels, with android.util.Log's priorities; NONE lets nothing through.
 */
enum class Level(val priority: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    WTF(7),
    NONE(Int.MAX_VALUE)
}
