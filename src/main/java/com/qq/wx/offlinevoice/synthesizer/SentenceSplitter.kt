/*
 * Splits text into SentenceChunk lists by character offsets into the original string. The text is
 * first cut into groups at regex matches: line breaks, then break punctuation. Each group is then
 * cut into pieces of at most 70 characters, preferring a cut right after the last punctuation mark
 * in each window, and the spans are numbered into chunks. splitAt uses only line-break groups and
 * additionally cuts the sentence containing a given position in two, renumbering that segment.
 */
package com.qq.wx.offlinevoice.synthesizer

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 句子拆分工具：根据规则把文本拆分为小块，并生成 SentenceChunk 列表。
 */
object SentenceSplitter {
    /**
     * Upper bound in chars for one piece; a longer group is cut repeatedly in splitGroups.
     */
    private const val MAX_ONE_SENTENCE = 70
    private val punctuations = hashSetOf('。', '?', '？', '!', '！', '…', '.', ',', '，', ';', '；', ':', '：', '、')

    /**
     * 将文本拆分为 SentenceChunk 列表。
     */
    fun split(text: String): ArrayList<SentenceChunk> {
        // Starts from one range over the whole text; each applyRegex pass refines the previous
        // pass's ranges.
        val ranges = listOf(GroupRange(0, text.length, 0))
        val afterLinebreak = applyRegex(ranges, text, RegexConfig.LineBreak)
        val afterSeq = applyRegex(afterLinebreak, text, RegexConfig.BreakPunctuation)
        // segmentIndex becomes the index within afterSeq, so here a segment is a punctuation-level
        // group rather than a line.
        val spans = splitGroups(text, afterSeq)
        return toChunks(text, spans)
    }

    /**
    * - 只按换行拆分，作为"句"的次级索引基础
    * - 在 position 位置（若 >0）将所在"句"一分为二，并重新编号同一段内的句子
    */
    fun splitAt(text: String, position: Int?): ArrayList<SentenceChunk> {
        val ranges = listOf(GroupRange(0, text.length, 0))
        val afterLinebreak = applyRegex(ranges, text, RegexConfig.LineBreak)
        val spans = splitGroups(text, afterLinebreak).toMutableList()
        val total = text.length
        // A null or 0 position, or one at or past the end, leaves the spans as split.
        val splitPos = position ?: 0
        if (splitPos in 1..<total) {
            // 找到包含 splitPos 的 span
            val idx = spans.indexOfFirst { it.start < splitPos && splitPos < it.end }
            if (idx != -1) {
                val span = spans[idx]
                // 1) 在包含 splitPos 的句子中，以 splitPos 为分割点拆成两个独立句子，插入列表中，保持顺序
                val left = SentenceSpan(
                    start = span.start,
                    end = splitPos,
                    segmentIndex = span.segmentIndex,
                    sentenceIndex = span.sentenceIndex,
                    groupStart = span.groupStart,
                    groupEnd = span.groupEnd
                )
                // 2) 从 splitPos 起到原句末尾作为新"句"，索引为原句子索引 +1
                val right = SentenceSpan(
                    start = splitPos,
                    end = span.end,
                    segmentIndex = span.segmentIndex,
                    sentenceIndex = span.sentenceIndex + 1,
                    groupStart = span.groupStart,
                    groupEnd = span.groupEnd
                )
                // 替换原句子为两个新句子
                spans.removeAt(idx)
                spans.add(idx, right) // 先插入后句
                spans.add(idx, left)  // 再插入前句，确保顺序：前句、后句
                
                // 最后，重排同一段内所有句子的 sentenceIndex，使后续句子顺延 +1
                var newIndex = 0
                // Example: a segment with indices 0,1,2 split inside sentence 1 becomes 0,1,2,3.
                // The left half keeps its index, and the right half's preset index is overwritten
                // here anyway.
                for (i in spans.indices) {
                    val s = spans[i]
                    if (s.segmentIndex == span.segmentIndex) {
                          val oldSpan = spans[i]
                          spans[i] = SentenceSpan(
                              start = oldSpan.start,
                              end = oldSpan.end,
                              segmentIndex = oldSpan.segmentIndex,
                              sentenceIndex = newIndex,
                              groupStart = oldSpan.groupStart,
                              groupEnd = oldSpan.groupEnd
                          )
                          newIndex++
                    }
                }
            }
        }
        return toChunks(text, spans)
    }

    private fun splitGroups(text: String, groups: List<GroupRange>): MutableList<SentenceSpan> {
        val spans = mutableListOf<SentenceSpan>()
        groups.forEachIndexed { segIdx, g ->
            var start = g.start
            var segSentIdx = 0
            // Example: a 150-char group with no punctuation gives [0,70) and [70,140) here, then
            // the tail [140,150) below (offsets relative to g.start).
            while (g.end - start > MAX_ONE_SENTENCE) {
                val end = start + MAX_ONE_SENTENCE
                // Scans backward from the window's last char and cuts just after the first
                // punctuation found. A piece can therefore be a single char when only the window's
                // first char is punctuation.
                var contentSplitIndex = end - 1
                var found = false
                while (contentSplitIndex >= start) {
                    if (text.getOrNull(contentSplitIndex) in punctuations) {
                        // groupStart and groupEnd receive the group's start and end
                        // offsets.
                        spans += SentenceSpan(start, end = contentSplitIndex + 1, segmentIndex = segIdx, sentenceIndex = segSentIdx, groupStart = g.start, groupEnd = g.end)
                        segSentIdx++
                        start = contentSplitIndex + 1
                        found = true
                        break
                    }
                    contentSplitIndex--
                }
                if (!found) {
                    // 无标点，按MAX_ONE_SENTENCE强制切分
                    spans += SentenceSpan(start, end = end, segmentIndex = segIdx, sentenceIndex = segSentIdx, groupStart = g.start, groupEnd = g.end)
                    segSentIdx++
                    start = end
                }
            }
            // Emits the remaining tail; an empty group yields no span and so no chunk.
            if (start < g.end) {
                spans += SentenceSpan(start, g.end, segmentIndex = segIdx, sentenceIndex = segSentIdx, groupStart = g.start, groupEnd = g.end)
            }
        }
        return spans
    }

    private fun toChunks(text: String, spans: List<SentenceSpan>): ArrayList<SentenceChunk> {
        val list = ArrayList<SentenceChunk>(spans.size)
        // index and utteranceId run across the whole list, while sentenceIndex restarts at 0 in
        // each segment.
        spans.forEachIndexed { index, span ->
            val textPart = substringSafe(span.start, span.end, text)
            list.add(
                SentenceChunk(
                    text = textPart,
                    index = index,
                    utteranceId = "utt_$index",
                    startOffset = span.start,
                    endOffset = span.end,
                    segmentIndex = span.segmentIndex,
                    sentenceIndex = span.sentenceIndex,
                    groupStart = span.groupStart,
                    groupEnd = span.groupEnd
                )
            )
        }
        return list
    }

    /**
     * Returns an empty string instead of throwing when the range is reversed or falls outside
     * text.
     */
    private fun substringSafe(start: Int, end: Int, text: String): String {
        return try {
            if (start in 0..text.length && end in 0..text.length && start <= end) {
                text.substring(start, end)
            } else ""
        } catch (_: Exception) {
            ""
        }
    }

    private fun applyRegex(
        groups: List<GroupRange>,
        text: String,
        config: RegexConfig
    ): ArrayList<GroupRange> {
        val result = ArrayList<GroupRange>()
        groups.forEach { range ->
            val substring = substringSafe(range.start, range.end, text)
            // Ranges under 10 chars are kept whole without running the regex.
            val parts = if (substring.length < 10) listOf(range) else {
                val localList = ArrayList<GroupRange>()
                val pattern: Pattern = Pattern.compile(config.regex)
                val matcher: Matcher = pattern.matcher(substring)
                var lastIndex = 0
                val groupStart = range.start
                // Each match closes a group at its end, so matched chars stay at the tail of the
                // preceding group. Example: a match at local 5..6 in a range starting at 20 gives
                // group [20,26), and the next group starts at 26.
                while (matcher.find()) {
                    val matchEnd = matcher.end()
                    localList.add(
                        GroupRange(
                            lastIndex + groupStart,
                            matchEnd + groupStart,
                            config.ordinal
                        )
                    )
                    lastIndex = matchEnd
                }
                // Text after the last match, or the whole range when nothing matched, becomes a
                // final group.
                if (lastIndex != substring.length) {
                    val localStart = lastIndex + groupStart
                    localList.add(
                        GroupRange(
                            localStart,
                            substring.length + groupStart,
                            config.ordinal
                        )
                    )
                }
                localList
            }
            result.addAll(parts)
        }
        return result
    }
}
