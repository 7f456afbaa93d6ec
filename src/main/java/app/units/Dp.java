/*
 * ControlEvent carrying one float value, stored as given.
 */
package app.units;

import app.util.ControlEvent;

public final class Dp extends ControlEvent {
    public final float value;

    public Dp(float f) {
        this.value = f;
    }
}
