/*
 * Stateless marker for the busy synthesis status, shared through the single INSTANCE.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class BusyStatus extends SynthesisStatus {
    public static final BusyStatus INSTANCE = new BusyStatus();

    public BusyStatus() {
        super();
    }
}
