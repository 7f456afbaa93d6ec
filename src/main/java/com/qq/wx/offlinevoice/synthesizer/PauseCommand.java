/*
 * Stateless pause command, shared through INSTANCE.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class PauseCommand extends SynthesisCommand {
    public static final PauseCommand INSTANCE = new PauseCommand();

    public PauseCommand() {
        super();
    }
}
