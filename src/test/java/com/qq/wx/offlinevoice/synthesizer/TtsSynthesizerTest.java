package com.qq.wx.offlinevoice.synthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TtsSynthesizerTest {
    final List<Integer> started = new CopyOnWriteArrayList<>();
    final List<TtsPlaybackState> states = new CopyOnWriteArrayList<>();
    volatile boolean done;

    final SentenceEvent events = new SentenceEvent() {
        @Override
        public void onSentenceStart(SentenceChunk chunk, SynthesisMode mode) {
            started.add(chunk.getIndex());
        }

        @Override
        public void onStateChanged(TtsPlaybackState state) {
            states.add(state);
        }

        @Override
        public void onTextDone() {
            done = true;
        }
    };

    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void readsSentencesInOrderThenReportsTheEnd() throws Exception {
        TtsSynthesizer tts = new TtsSynthesizer(events);
        tts.speak("一二三。四五六。七八九。", 1);
        waitUntil(() -> done);
        assertEquals(List.of(1, 2), started);
        assertEquals(List.of(TtsPlaybackState.PLAYING, TtsPlaybackState.IDLE), states);
        tts.release();
    }

    @Test
    public void pauseHoldsTheSentenceAndResumeGoesOn() throws Exception {
        TtsSynthesizer tts = new TtsSynthesizer(events);
        // 40 ms a character: each sentence lasts 0.8 s.
        tts.speak("一二三四五六七八九十一二三四五六七八九。一二三四五六七八九十一二三四五六七八九。", 0);
        waitUntil(() -> started.size() == 1);
        tts.pause();
        assertEquals(TtsPlaybackState.PAUSED, tts.getState());
        Thread.sleep(1200);
        assertEquals(1, started.size());
        tts.resume();
        waitUntil(() -> done);
        assertEquals(List.of(0, 1), started);
        tts.release();
    }

    @Test
    public void speedShortensThePcm() throws Exception {
        TtsSynthesizer tts = new TtsSynthesizer(events);
        tts.setSpeed(2.0f);
        long begin = System.currentTimeMillis();
        tts.speak("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十。", 0);
        waitUntil(() -> done);
        // 41 characters last 1.64 s at normal speed.
        assertTrue(System.currentTimeMillis() - begin < 1400);
        tts.release();
    }
}
