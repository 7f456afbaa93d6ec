/*
 * Builds two ordinal-to-case tables, one for BaseAnimation.Direction and one for
 * TxtChapter.Status, filled once by the static block when the class loads.
 */
package reader.page;

import com.gallarex.booker.view.read.TxtChapter;
import com.gallarex.booker.view.read.animation.BaseAnimation;

/**
 * Ordinal lookup tables for switches over {@code BaseAnimation$Direction}
 * and {@code TxtChapter$Status}.
 */
public abstract class ChapterStatusSwitchMap {

    /**
     * NEXT maps to 1 and PREV to 2; every other direction stays 0.
     */
    public static final int[] $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Direction = new int[BaseAnimation.Direction.values().length];
    public static final int[] $SwitchMap$com$heart$booker$view$read$TxtChapter$Status;

    static {
        // A missing constant throws NoSuchFieldError, caught per entry so one absent name does not
        // stop the remaining entries from being filled.
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Direction[BaseAnimation.Direction.NEXT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$animation$BaseAnimation$Direction[BaseAnimation.Direction.PREV.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Created inside the static block before its entries are set; LOADING, ERROR, EMPTY,
        // CATEGORY_EMPTY and CHANGE_SOURCE map to 1 to 5, so FINISH and any other status read as
        // 0.
        $SwitchMap$com$heart$booker$view$read$TxtChapter$Status = new int[TxtChapter.Status.values().length];
        try {
            $SwitchMap$com$heart$booker$view$read$TxtChapter$Status[TxtChapter.Status.LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$TxtChapter$Status[TxtChapter.Status.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$TxtChapter$Status[TxtChapter.Status.EMPTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$TxtChapter$Status[TxtChapter.Status.CATEGORY_EMPTY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$heart$booker$view$read$TxtChapter$Status[TxtChapter.Status.CHANGE_SOURCE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
