/*
 * Command carrying a Speaker; two commands are equal only when they hold the identical speaker
 * reference.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SetVoiceCommand extends SynthesisCommand {
    public final Speaker speaker;

    public SetVoiceCommand(Speaker speaker) {
        super();
        this.speaker = speaker;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetVoiceCommand)) {
            return false;
        } else {
            return this.speaker == ((SetVoiceCommand)other).speaker;
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to the speaker's hash; a null speaker makes this throw NullPointerException.
        return this.speaker.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SetVoice(speaker=");
        builder.append(this.speaker);
        builder.append(')');
        return builder.toString();
    }
}
