/*
 * Command carrying a speed value, compared with Float.compare so that NaN speeds equal each other
 * and 0.0f and -0.0f differ.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SetSpeedCommand extends SynthesisCommand {
    public final float speed;

    public SetSpeedCommand(float speed) {
        super();
        this.speed = speed;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetSpeedCommand)) {
            return false;
        } else {
            return Float.compare(this.speed, ((SetSpeedCommand)other).speed) == 0;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the float's bit pattern as the hash, which agrees with Float.compare equality,
        // including for NaN.
        return Float.floatToIntBits(this.speed);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SetSpeed(speed=");
        builder.append(this.speed);
        builder.append(')');
        return builder.toString();
    }
}
