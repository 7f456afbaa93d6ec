/*
 * Pins down how SentenceSplitter.split cuts a text into SentenceChunk pieces. It checks the text,
 * offsets and index each piece carries, and how long runs with no sentence end are cut.
 */
package com.qq.wx.offlinevoice.synthesizer;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class SentenceSplitterTest {
    @Test
    public void splitsAtLineBreaksAndSentenceEndsKeepingOffsets() {
        String text = "第一章 后山\n他拔出了剑，看了很久。风停了！\n";
        List<SentenceChunk> chunks = SentenceSplitter.INSTANCE.split(text);
        assertEquals(3, chunks.size());
        // "。" and "！" end a chunk but "，" does not, and a line break stays at the end of the chunk
        // it closes. The trailing "\n" joins "风停了！" instead of forming a chunk of its own.
        assertEquals("第一章 后山\n", chunks.get(0).getText());
        assertEquals("他拔出了剑，看了很久。", chunks.get(1).getText());
        assertEquals("风停了！\n", chunks.get(2).getText());
        // Offsets point into the text, one sentence after another.
        assertEquals(text.indexOf('他'), chunks.get(1).startOffset);
        // Chunks are contiguous: each one starts where the one before it ends.
        assertEquals(chunks.get(1).endOffset, chunks.get(2).startOffset);
        assertEquals(2, chunks.get(2).getIndex());
    }

    @Test
    public void cutsLongSentencesAtLastPunctuationOrAtTheCap() {
        StringBuilder plain = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            plain.append('字');
        }
        List<SentenceChunk> cut = SentenceSplitter.INSTANCE.split(plain.toString());
        // 150 characters with no punctuation give 70 + 70 + 10, so 70 characters is the cap on a
        // chunk.
        assertEquals(3, cut.size());
        assertEquals(70, cut.get(0).getText().length());
        assertEquals(10, cut.get(2).getText().length());

        String comma = plain.substring(0, 60) + "，" + plain.substring(0, 30);
        List<SentenceChunk> atComma = SentenceSplitter.INSTANCE.split(comma);
        // 91 characters with "，" at position 61: the run is over the 70 cap, so the cut falls
        // right after the comma (61) instead of at 70, which leaves 30.
        assertEquals(61, atComma.get(0).getText().length());
        assertEquals(30, atComma.get(1).getText().length());
    }
}
