package com.qq.wx.offlinevoice.synthesizer

/**
 * One sentence to synthesize with a voice and a speed.
 */
data class SynthesisRequest(val chunk: SentenceChunk, val speaker: Speaker, val speed: Float)
