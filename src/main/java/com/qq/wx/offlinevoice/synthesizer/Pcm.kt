/*
 * Queue item holding a block of 16-bit PCM samples with its sample rate, source and sentence
 * index, stamped with a generation. Equality and hashing use the array's contents rather than its
 * identity.
 */
package com.qq.wx.offlinevoice.synthesizer

/**
 * 队列元素：PCM 数据块。
 */
internal class Pcm(
    override val gen: Long,
    val data: ShortArray,
    val length: Int,
    val sampleRate: Int,
    val source: SynthesisMode,
    val sentenceIndex: Int
) : QueueItem() {

    /**
     * The copy shares the same data array, so later writes to it are visible through both items.
     */
    fun withGeneration(gen: Long): Pcm =
        Pcm(gen, data, length, sampleRate, source, sentenceIndex)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pcm) return false

        return gen == other.gen &&
                length == other.length &&
                sampleRate == other.sampleRate &&
                sentenceIndex == other.sentenceIndex &&
                data.contentEquals(other.data) &&
                source == other.source
    }

    override fun hashCode(): Int {
        var result = gen.hashCode()
        result = 31 * result  // offset 恒为 0
        result = 31 * result + length
        result = 31 * result + sampleRate
        result = 31 * result + sentenceIndex
        // contentHashCode matches the contentEquals check in equals, so equal items hash alike.
        result = 31 * result + data.contentHashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints every sample, so the string grows with the length of data.
        return "Pcm(gen=$gen, data=${data.contentToString()}, offset=0, length=$length, sampleRate=$sampleRate, source=$source, sentenceIndex=$sentenceIndex)"
    }
}
