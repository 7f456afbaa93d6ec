/*
 * Lookup table from a Speaker's ordinal to a fixed case number 1 to 4, so switches over speakers
 * keep working if the enum's declaration order changes.
 */
package com.gallarex.booker.listen;

import com.qq.wx.offlinevoice.synthesizer.Speaker;

public abstract class SpeakerSwitchMap {
    public static final int[] $SwitchMap$com$qq$wx$offlinevoice$synthesizer$Speaker;

    // Maps each speaker's ordinal to its switch case index
    static {
        // Sized to the runtime enum, so any speaker not listed below keeps slot value 0.
        int[] ordinals = new int[Speaker.values().length];
        // Each entry has its own try, so a constant absent from the Speaker enum at runtime leaves
        // only that slot at 0.
        try {
            ordinals[Speaker.MALE1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Speaker.MALE2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Speaker.FEMALE1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Speaker.FEMALE2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$qq$wx$offlinevoice$synthesizer$Speaker = ordinals;
    }
}
