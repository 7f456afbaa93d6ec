/*
 * Drives TtsSynthesizer end to end under Robolectric and watches it only through its TtsCallback.
 * Each SynthesisRequest event is recorded as a started sentence, state changes are recorded, and
 * onTextDone sets a flag. Each test builds one synthesizer, pointed at a StubServer when it needs
 * online synthesis. It then sends text and commands and polls with waitUntil until the expected
 * events show up. @After releases the synthesizer and stops the server. The timing checks assume
 * synthesis lasts 40 ms a character.
 */
package com.qq.wx.offlinevoice.synthesizer;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TtsSynthesizerTest {
    /**
     * The callbacks write these while the test thread polls them, so the lists are copy-on-write
     * and the done flag is volatile.
     */
    final List<SynthesisRequest> started = new CopyOnWriteArrayList<>();
    final List<TtsPlaybackState> states = new CopyOnWriteArrayList<>();
    volatile boolean done;
    TtsSynthesizer tts;
    StubServer server;

    final TtsCallback events = new TtsCallback() {
        @Override
        public void onEvent(Object event) {
            // Only SynthesisRequest events are kept, one for each sentence that is started. Their
            // order gives the sequences that indexes() and modes() return.
            if (event instanceof SynthesisRequest) {
                started.add((SynthesisRequest) event);
            }
        }

        @Override
        public void onStateChanged(TtsStatus status) {
            states.add(status.getState());
        }

        @Override
        public void onTextDone() {
            done = true;
        }

        @Override
        public void onSentenceProgressChanged(int sentenceIndex, String sentence, int charIndex, String currentChar, int groupStart, int groupEnd) {
        }

        @Override
        public void onLog(Level level, String message) {
        }
    };

    TtsSynthesizer synthesizer(String onlineBase) {
        // Kept in a field so release() can free it after the test.
        tts = new TtsSynthesizer(RuntimeEnvironment.getApplication(), events, onlineBase);
        return tts;
    }

    @After
    public void release() {
        if (tts != null) {
            // The synthesizer is released before the server stops.
            tts.sendCommand(ReleaseCommand.INSTANCE);
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Polls up to 500 times 20 ms, about 10 s. The condition is checked once more after the loop,
     * so the test fails only if it is still false then.
     */
    static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    List<Integer> indexes() {
        return started.stream().map(SynthesisRequest::getIndex).collect(Collectors.toList());
    }

    List<SynthesisMode> modes() {
        return started.stream().map(SynthesisRequest::getMode).collect(Collectors.toList());
    }

    /** The device's network turns validated, as the system reports it. */
    static void networkComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Test
    public void readsSentencesInOrderThenReportsTheEnd() throws Exception {
        // Starting at index 1 skips the first of the three sentences, so only 1 and 2 are
        // requested, then the state goes PLAYING and then IDLE.
        synthesizer(null).speak("一二三。四五六。七八九。", 1);
        waitUntil(() -> done);
        assertEquals(List.of(1, 2), indexes());
        assertEquals(List.of(TtsPlaybackState.PLAYING, TtsPlaybackState.IDLE), states);
    }

    @Test
    public void pauseHoldsTheSentenceAndResumeGoesOn() throws Exception {
        synthesizer(null);
        // 40 ms a character: each sentence lasts 0.8 s.
        tts.speak("一二三四五六七八九十一二三四五六七八九。一二三四五六七八九十一二三四五六七八九。", 0);
        // Waiting for the first request makes the pause land while sentence 0 is playing.
        waitUntil(() -> started.size() == 1);
        tts.sendCommand(PauseCommand.INSTANCE);
        waitUntil(() -> tts.getPlaybackState() == TtsPlaybackState.PAUSED);
        // 1.2 s is longer than one 0.8 s sentence, so if the pause did not hold, sentence 1 would
        // have started by now.
        Thread.sleep(1200);
        assertEquals(1, started.size());
        tts.sendCommand(ResumeCommand.INSTANCE);
        waitUntil(() -> done);
        assertEquals(List.of(0, 1), indexes());
    }

    @Test
    public void aSeekAfterAStopReadsOnToTheEnd() throws Exception {
        // The first sentence has 20 characters (0.8 s), so the stop lands while it plays. After
        // STOPPED, seeking to 1 has to restart the reading and reach the end.
        synthesizer(null).speak("一二三四五六七八九十一二三四五六七八九。四二三。", 0);
        waitUntil(() -> started.size() == 1);
        tts.sendCommand(StopCommand.INSTANCE);
        waitUntil(() -> tts.getPlaybackState() == TtsPlaybackState.STOPPED);
        tts.sendCommand(new SeekToCommand(1));
        waitUntil(() -> done);
    }

    @Test
    public void speedShortensThePcm() throws Exception {
        synthesizer(null).sendCommand(new SetSpeedCommand(2.0f));
        long begin = System.currentTimeMillis();
        // Ten characters four times plus "。" make 41. At speed 2.0 that is about 0.82 s, which is
        // under the 1.4 s limit, while normal speed (1.64 s) would be over it.
        tts.speak("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十。", 0);
        waitUntil(() -> done);
        // 41 characters last 1.64 s at normal speed.
        assertTrue(System.currentTimeMillis() - begin < 1400);
    }

    @Test
    public void aNewVoiceReadsTheSentencePlayingAgainAndSeekJumps() throws Exception {
        // Four sentences. Changing the voice while sentence 0 plays makes a second request for
        // index 0 with "female1". Seeking to 3 then skips 1 and 2, which gives 0, 0, 3.
        synthesizer(null).speak("一二三四五六七八九十一二三四五六七八九。二二三四五六七八九。三二三四五六七八九。四二三。", 0);
        waitUntil(() -> started.size() == 1);
        tts.sendCommand(new SetVoiceCommand(Speaker.FEMALE1));
        waitUntil(() -> started.size() == 2);
        assertEquals(0, started.get(1).getIndex());
        assertEquals("female1", started.get(1).getVoice());
        tts.sendCommand(new SeekToCommand(3));
        waitUntil(() -> done);
        assertEquals(List.of(0, 0, 3), indexes());
    }

    @Test
    public void aNetworkThatComesBackUpgradesTheSentencesAfterThePlayingOneToOnline() throws Exception {
        server = StubServer.start(0);
        synthesizer(server.baseUrl());
        // Online first, but the network is not validated yet: the reading starts offline.
        tts.speak("一二三四五六七八九十一二三四。".repeat(8), 0);
        waitUntil(() -> started.size() == 1);
        // Held on the first sentence while the network comes back: the ones after it are made online.
        tts.sendCommand(PauseCommand.INSTANCE);
        networkComesBack();
        waitUntil(() -> server.posted("/tts/synthesize").size() >= 2);
        tts.sendCommand(ResumeCommand.INSTANCE);
        // Three requests: sentence 0, already made offline, and then 1 and 2.
        waitUntil(() -> started.size() == 3);
        // Offline only from now: the sentence playing goes on, the next ones are made offline.
        tts.sendCommand(new SetStrategyCommand(TtsStrategy.OFFLINE_ONLY));
        waitUntil(() -> done);
        assertEquals(List.of(0, 1, 2, 3, 4, 5, 6, 7), indexes());
        List<SynthesisMode> modes = modes();
        // Only the first three modes and the last are asserted; 3 to 6 are left unchecked.
        assertEquals(List.of(SynthesisMode.OFFLINE, SynthesisMode.ONLINE, SynthesisMode.ONLINE), modes.subList(0, 3));
        assertEquals(SynthesisMode.OFFLINE, modes.get(7));
    }

    @Test
    public void aStrategySwitchOnTheLastSentenceStillEndsTheText() throws Exception {
        synthesizer(null).speak("一二三四五六七八九。一二三四五六七八九。", 0);
        // Waiting for the second request makes the switch arrive on the last sentence.
        waitUntil(() -> started.size() == 2);
        // Nothing is left to make anew: the last sentence plays on and the end of the text stays.
        tts.sendCommand(new SetStrategyCommand(TtsStrategy.OFFLINE_ONLY));
        waitUntil(() -> done);
        assertEquals(List.of(0, 1), indexes());
    }

    @Test
    public void onlineOnlyWithoutTheServiceStopsTheReading() throws Exception {
        // No server runs at this local address and ONLINE_ONLY is set before speak, so no sentence
        // can be made. The reading ends STOPPED with no request and no onTextDone.
        synthesizer("http://127.0.0.1:9/").sendCommand(new SetStrategyCommand(TtsStrategy.ONLINE_ONLY));
        tts.speak("一二三。四五六。", 0);
        waitUntil(() -> tts.getPlaybackState() == TtsPlaybackState.STOPPED);
        assertTrue(started.isEmpty());
        assertFalse(done);
    }
}
