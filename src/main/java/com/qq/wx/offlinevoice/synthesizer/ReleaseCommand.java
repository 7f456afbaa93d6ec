/*
 * Stateless release command; its single INSTANCE is created in a static initializer when the class
 * loads.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class ReleaseCommand extends SynthesisCommand {
    public static final ReleaseCommand INSTANCE;

    static {
        ReleaseCommand command = new ReleaseCommand();
        INSTANCE = command;
    }

    public ReleaseCommand() {
        super();
    }
}
