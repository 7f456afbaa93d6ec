/*
 * Deferred task that emits a SynthesisRequest for one sentence to its TtsSynthesizer, choosing the
 * mode from kind: 0 gives OFFLINE and any other value gives ONLINE. Every request carries the
 * chunk's start and end offsets and a null voice. Nothing is sent while the synthesizer is
 * inactive, and invoke always returns Unit.
 */
package com.qq.wx.offlinevoice.synthesizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SynthesisDispatchAction implements Function0 {
    public final int kind;
    public final SentenceChunk chunk;
    public final TtsSynthesizer synthesizer;
    public final int index;
    public final String text;

    /**
     * Arguments arrive as synthesizer, index, text, chunk, kind, which is not the order of the
     * fields as declared.
     */
    public SynthesisDispatchAction(TtsSynthesizer synthesizer, int index, String text, SentenceChunk chunk, int kind) {
        this.kind = kind;
        this.synthesizer = synthesizer;
        this.index = index;
        this.text = text;
        this.chunk = chunk;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        SentenceChunk chunk = this.chunk;
        TtsSynthesizer synthesizer = this.synthesizer;
        // Kind 1 and the default branch build identical ONLINE requests; only 0 selects OFFLINE.
        switch (this.kind) {
            case 0: {
                String text = this.text;
                int index = this.index;
                if (synthesizer.isActive()) {
                    // Only the offsets of chunk are used; its other fields are ignored.
                    synthesizer.emit(new SynthesisRequest(index, text, SynthesisMode.OFFLINE, chunk.startOffset, chunk.endOffset, null));
                }
                return unit;
            }
            case 1: {
                String text = this.text;
                int index = this.index;
                if (synthesizer.isActive()) {
                    // Voice is null in every branch, unlike OfflineSynthesisAction, which passes
                    // its stored voice.
                    synthesizer.emit(new SynthesisRequest(index, text, SynthesisMode.ONLINE, chunk.startOffset, chunk.endOffset, null));
                }
                return unit;
            }
            default: {
                String text = this.text;
                int index = this.index;
                if (synthesizer.isActive()) {
                    synthesizer.emit(new SynthesisRequest(index, text, SynthesisMode.ONLINE, chunk.startOffset, chunk.endOffset, null));
                }
                return unit;
            }
        }
    }
}
