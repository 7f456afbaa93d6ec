/*
 * Command carrying a volume value, with equality by Float.compare and a hash from the float's
 * bits, so NaN volumes equal each other.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SetVolumeCommand extends SynthesisCommand {
    public final float volume;

    public SetVolumeCommand(float volume) {
        super();
        this.volume = volume;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetVolumeCommand)) {
            return false;
        } else {
            return Float.compare(this.volume, ((SetVolumeCommand)other).volume) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // The bit pattern keeps the hash consistent with equals, so 0.0f and -0.0f hash
        // differently.
        return Float.floatToIntBits(this.volume);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SetVolume(volume=");
        builder.append(this.volume);
        builder.append(')');
        return builder.toString();
    }
}
