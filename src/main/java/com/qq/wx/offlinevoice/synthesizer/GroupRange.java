/*
 * Immutable value holding a start, an end and a level, equal to another GroupRange only when all
 * three fields match.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class GroupRange {
    public final int level;
    public final int start;
    public final int end;

    /**
     * Argument order is start, end, level, which differs from the field declaration order.
     */
    public GroupRange(int start, int end, int level) {
        this.start = start;
        this.end = end;
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            boolean result;
            if (other instanceof GroupRange) {
                GroupRange range = (GroupRange)other;
                if (this.start == range.start && this.end == range.end && this.level == range.level) {
                    result = true;
                    return result;
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // Folds start, end and level with multiplier 31, then a fixed 1237, the value
        // Boolean.hashCode gives for false; start=2, end=5, level=1 gives ((67*31+1)*31)+1237 =
        // 65655.
        return ((this.start * 31 + this.end) * 31 + this.level) * 31 + 1237;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GroupRange(start=");
        builder.append(this.start);
        builder.append(", end=");
        builder.append(this.end);
        builder.append(", level=");
        builder.append(this.level);
        // flag is not a field; the text always shows false.
        builder.append(", flag=false)");
        return builder.toString();
    }
}
