/*
 * Deferred task that emits a SentenceEvent with the stored index and text to its TtsSynthesizer,
 * but only while that synthesizer is active. The kind value picks a switch branch, yet every
 * branch, including default, does the same work, so kind never changes what is emitted.
 */
package com.qq.wx.offlinevoice.synthesizer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SentenceEventAction implements Function0 {
    public final int kind;
    public final TtsSynthesizer synthesizer;
    public final int index;
    public final String text;

    /**
     * Arguments arrive as synthesizer, index, text, kind; kind is assigned first but plays no part
     * in the outcome.
     */
    public SentenceEventAction(TtsSynthesizer synthesizer, int index, String text, int kind) {
        this.kind = kind;
        this.synthesizer = synthesizer;
        this.index = index;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        int index = this.index;
        TtsSynthesizer synthesizer = this.synthesizer;
        // Cases 0, 1, 2 and any other value all take identical paths and return Unit.
        switch (this.kind) {
            case 0: {
                if (synthesizer.isActive()) {
                    synthesizer.emit(new SentenceEvent(index, text));
                }
                return unit;
            }
            case 1: {
                if (synthesizer.isActive()) {
                    synthesizer.emit(new SentenceEvent(index, text));
                }
                return unit;
            }
            case 2: {
                if (synthesizer.isActive()) {
                    synthesizer.emit(new SentenceEvent(index, text));
                }
                return unit;
            }
            default: {
                if (synthesizer.isActive()) {
                    synthesizer.emit(new SentenceEvent(index, text));
                }
                return unit;
            }
        }
    }
}
