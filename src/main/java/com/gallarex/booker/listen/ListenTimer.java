/*
 * Immutable value pairing a timer's total duration with the time still left, both in milliseconds,
 * plus the preset durations and an mm:ss formatter. equals and hashCode compare both fields, so
 * two timers with equal numbers are interchangeable as map keys or flow values.
 */
package com.gallarex.booker.listen;

import app.util.ListUtils;
import kotlin.collections.CollectionsKt;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class ListenTimer {
    public static final ListenTimer empty = new ListenTimer(0, 0);
    /**
     * 15, 30, 60 and 90 minutes in milliseconds, then 0.
     */
    public static final List presets = CollectionsKt.listOf((Object[]) new Long[]{Long.valueOf(900000L), Long.valueOf(1800000L), Long.valueOf(3600000L), Long.valueOf(5400000L), Long.valueOf(0L)});

    public final long duration;
    public final long timeLeft;

    public ListenTimer(long duration, long timeLeft) {
        this.duration = duration;
        this.timeLeft = timeLeft;
    }

    public final String formatTimeLeft() {
        long timeLeft = this.timeLeft;
        // Zero or negative time left short-circuits to 00:00 instead of printing negative parts.
        if (timeLeft <= 0) {
            return "00:00";
        }
        // Example: 125500 ms truncates to 125 s, printed as 02:05; minutes are not capped at 59,
        // so 5400000 ms prints 90:00.
        long seconds = timeLeft / 1000;
        long secondsPerMinute = 60;
        return String.format(Locale.ENGLISH, "%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / secondsPerMinute), Long.valueOf(seconds % secondsPerMinute)}, 2));
    }

    @Override
    public final int hashCode() {
        long duration = this.duration;
        // Folds each long's high and low 32 bits into an int, weighting duration by 31.
        int hash = ((int) (duration ^ (duration >>> 32))) * 31;
        long timeLeft = this.timeLeft;
        return hash + ((int) (timeLeft ^ (timeLeft >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ListenTimer(duration=");
        sb.append(this.duration);
        sb.append(", timeLeft=");
        return ListUtils.appendAndBuild(this.timeLeft, ")", sb);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListenTimer)) {
            return false;
        }
        ListenTimer listenTimer = (ListenTimer) obj;
        return this.duration == listenTimer.duration && this.timeLeft == listenTimer.timeLeft;
    }
}
