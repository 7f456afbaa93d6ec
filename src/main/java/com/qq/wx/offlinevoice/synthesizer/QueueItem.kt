package com.qq.wx.offlinevoice.synthesizer

/**
 * A synthesized sentence waiting in the play queue.
 */
class QueueItem(val chunk: SentenceChunk, val pcm: ShortArray, val mode: SynthesisMode)
