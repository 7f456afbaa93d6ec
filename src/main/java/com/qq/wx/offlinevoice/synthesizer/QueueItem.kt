package com.qq.wx.offlinevoice.synthesizer

/**
 * An item of the player's queue: a sentence's PCM, a marker at a sentence's start or end, or the
 * end of the text. gen is the player's generation it was made for; a reset drops older ones.
 */
internal abstract class QueueItem {
    abstract val gen: Long
}
