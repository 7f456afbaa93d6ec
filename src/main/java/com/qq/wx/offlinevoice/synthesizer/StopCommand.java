/*
 * Stateless stop command, shared through INSTANCE.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class StopCommand extends SynthesisCommand {
    public static final StopCommand INSTANCE = new StopCommand();

    public StopCommand() {
        super();
    }
}
