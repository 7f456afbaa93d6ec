// Stand-in for the offline voice engine (native library with its voice models): gives quiet PCM whose length follows the text.
package com.qq.wx.offlinevoice.synthesizer;

public final class OfflineVoiceEngine {
    /** Samples per second of the PCM made (16-bit mono). */
    public static final int SAMPLE_RATE = 16000;
    /** Milliseconds of speech per character. */
    public static final int MS_PER_CHAR = 40;

    private OfflineVoiceEngine() {
    }

    /** PCM for one sentence read by the voice named modelName. */
    public static short[] synthesize(String text, String modelName) {
        int samples = text.length() * MS_PER_CHAR * SAMPLE_RATE / 1000;
        short[] pcm = new short[samples];
        for (int i = 0; i < samples; i++) {
            pcm[i] = (short) ((i % 40) < 20 ? 64 : -64);
        }
        return pcm;
    }
}
