/*
 * Command carrying a target index. Equality and the hash depend only on that index, so any two
 * SeekTo commands with the same index are interchangeable as map keys.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SeekToCommand extends SynthesisCommand {
    public final int index;

    public SeekToCommand(int index) {
        super();
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SeekToCommand)) {
            return false;
        } else {
            return this.index == ((SeekToCommand)other).index;
        }
    }

    @Override
    public final int hashCode() {
        // The index itself is the hash, so SeekTo(3) hashes to 3 and equal commands always hash
        // alike.
        return this.index;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SeekTo(index=");
        builder.append(this.index);
        builder.append(')');
        return builder.toString();
    }
}
