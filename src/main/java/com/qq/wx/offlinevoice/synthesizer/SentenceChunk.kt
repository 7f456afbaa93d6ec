package com.qq.wx.offlinevoice.synthesizer

/**
 * 句子块数据类
 *
 * 表示从原始文本中解析出的一个句子片段
 *
 * @param groupStart 当前句子所属段落在原文中的起始偏移量
 * @param groupEnd 当前句子所属段落在原文中的结束偏移量
 * @param segmentIndex 当前句子所属的段落索引
 * @param sentenceIndex 当前句子position
 * @param index    合成队列号
 * @param text     原始文本
 * @param utteranceId UtteranceId
 * @param startOffset 起始偏移量
 * @param endOffset 结束偏移量
 */
class SentenceChunk(
     val text: String,
     val index: Int,
     val utteranceId: String,
     @JvmField val startOffset: Int,  // 起始偏移量
     @JvmField val endOffset: Int,     // 结束偏移量
     @JvmField val segmentIndex: Int,
     private val sentenceIndex: Int,
     val groupStart: Int,
    val groupEnd: Int
) {

     fun getSegmentIndex(): Int {
          return segmentIndex
     }

     fun getSentenceIndex(): Int {
          return sentenceIndex
     }

     /**
      * Hashes all nine fields in the same order that equals compares them, so equal chunks always
      * hash alike. Two chunks with the same text but different offsets or indices stay distinct
      * keys.
      */
     override fun hashCode(): Int {
          var result = text.hashCode()
          result = 31 * result + index
          result = 31 * result + utteranceId.hashCode()
          result = 31 * result + startOffset
          result = 31 * result + endOffset
          result = 31 * result + segmentIndex
          result = 31 * result + sentenceIndex
          result = 31 * result + groupStart
          result = 31 * result + groupEnd
          return result
     }

     /**
      * The text is trimmed for display only. Segment and sentence indices are printed, but the
      * group bounds are not.
      */
     override fun toString(): String {
          val s = text.trim()
          return "index=${index}, " +
                  "第${segmentIndex} 段 第${sentenceIndex} 句" +
                  ", text='$s'"
     }

     /**
      * Every field must match, including the group start and end, for two chunks
      * to be equal.
      */
     override fun equals(other: Any?): Boolean {
          if (this === other) return true
          if (other !is SentenceChunk) return false
          if (text != other.text) return false
          if (index != other.index) return false
          if (utteranceId != other.utteranceId) return false
          if (startOffset != other.startOffset) return false
          if (endOffset != other.endOffset) return false
          if (segmentIndex != other.segmentIndex) return false
          if (sentenceIndex != other.sentenceIndex) return false
          if (groupStart != other.groupStart) return false
          return groupEnd == other.groupEnd
     }


}
