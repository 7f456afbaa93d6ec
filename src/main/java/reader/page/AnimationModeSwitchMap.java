/*
 * Maps each BaseAnimation.Mode constant, by ordinal, to a fixed case number so code can switch on
 * modes by int.
 */
package reader.page;

import com.gallarex.booker.view.read.animation.BaseAnimation;

/**
 * Ordinal lookup table for switches over {@code BaseAnimation$Mode}.
 */
public abstract class AnimationModeSwitchMap {

    /**
     * Sized to the number of modes; COVER, SLIDE, NONE and SCROLL get 1 to 4, and any other mode
     * keeps the default 0.
     */
    public static final int[] $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Mode = new int[BaseAnimation.Mode.values().length];

    static {
        // Each entry sits in its own try block, so a constant absent at run time throws
        // NoSuchFieldError, which is caught and leaves only that entry at 0.
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Mode[BaseAnimation.Mode.COVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Mode[BaseAnimation.Mode.SLIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Mode[BaseAnimation.Mode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Mode[BaseAnimation.Mode.SCROLL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
