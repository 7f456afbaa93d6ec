/*
 * Stateless marker for the idle synthesis status, shared through INSTANCE.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class IdleStatus extends SynthesisStatus {
    public static final IdleStatus INSTANCE = new IdleStatus();

    public IdleStatus() {
        super();
    }
}
