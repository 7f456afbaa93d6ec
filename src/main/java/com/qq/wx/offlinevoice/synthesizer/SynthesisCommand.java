/*
 * Stateless base type that the command classes extend; subclasses with data define their own
 * equality.
 */
package com.qq.wx.offlinevoice.synthesizer;

public abstract class SynthesisCommand {
    public SynthesisCommand() {
        super();
    }
}
