/*
 * Carries one reset command to the player. It holds the reset type, a Job used as the
 * acknowledgement signal, and the sentence index to preserve.
 */
package com.qq.wx.offlinevoice.synthesizer

import kotlinx.coroutines.Job

/**
 * 播放器控制命令
 *
 * @property type 重置类型
 * @property ack 确认信号
 * @property preserveSentenceIndex 保留的句子索引
 */
internal class PlayerControl(
    val type: AudioPlayer.ResetType,
    val ack: Job,
    val preserveSentenceIndex: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerControl) return false
        if (type != other.type) return false
        if (ack != other.ack) return false
        return preserveSentenceIndex == other.preserveSentenceIndex
    }

    override fun toString(): String {
        return "Control(type=$type, ack=$ack, preserveSentenceIndex=$preserveSentenceIndex)"
    }

    /**
     * Combines the same three fields that equals() compares, using the usual 31 multiplier, so
     * equal commands hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + ack.hashCode()
        result = 31 * result + preserveSentenceIndex
        return result
    }
}
