/*
 * Deferred task that, when invoked, sends one OFFLINE SynthesisRequest to its TtsSynthesizer with
 * the stored sentence index, text, chunk offsets and voice.
 */
package com.qq.wx.offlinevoice.synthesizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OfflineSynthesisAction implements Function0 {
    public final int index;
    public final SentenceChunk chunk;
    public final TtsSynthesizer synthesizer;
    public final String text;
    public final String voice;

    /**
     * Arguments arrive as synthesizer, index, text, chunk, voice, which is not the field
     * declaration order.
     */
    public OfflineSynthesisAction(TtsSynthesizer synthesizer, int index, String text, SentenceChunk chunk, String voice) {
        this.synthesizer = synthesizer;
        this.index = index;
        this.text = text;
        this.chunk = chunk;
        this.voice = voice;
    }

    @Override
    public final Object invoke() {
        TtsSynthesizer synthesizer = this.synthesizer;
        SentenceChunk chunk = this.chunk;
        String text = this.text;
        String voice = this.voice;
        int index = this.index;
        // Nothing is emitted while the synthesizer is inactive; invoke still returns Unit, so the
        // caller sees the same result either way.
        if (synthesizer.isActive()) {
            // Only the offsets of chunk are used; its other fields are ignored.
            synthesizer.emit(new SynthesisRequest(index, text, SynthesisMode.OFFLINE, chunk.startOffset, chunk.endOffset, voice));
        }

        return Unit.INSTANCE;
    }
}
