/*
 * Stateless resume command, shared through INSTANCE.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class ResumeCommand extends SynthesisCommand {
    public static final ResumeCommand INSTANCE = new ResumeCommand();

    public ResumeCommand() {
        super();
    }
}
