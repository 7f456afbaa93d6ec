/*
 * Stateless base type for the synthesis status markers such as the idle and busy singletons.
 */
package com.qq.wx.offlinevoice.synthesizer;

public abstract class SynthesisStatus {
    public SynthesisStatus() {
        super();
    }
}
