/*
 * Immutable snapshot of playback within one sentence: its index, the samples played, the total
 * samples and a fraction, with value equality. The fraction is stored as given and is not derived
 * from the two counts here, so it can disagree with played/total.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SentencePlaybackProgress {
    public final float fraction;
    public final int sentenceIndex;
    public final long playedSamples;
    public final long totalSamples;

    public SentencePlaybackProgress(int sentenceIndex, long playedSamples, long totalSamples, float fraction) {
        this.sentenceIndex = sentenceIndex;
        this.playedSamples = playedSamples;
        this.totalSamples = totalSamples;
        this.fraction = fraction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SentencePlaybackProgress)) {
            return false;
        } else {
            SentencePlaybackProgress progress = (SentencePlaybackProgress)other;
            if (this.sentenceIndex != progress.sentenceIndex) {
                return false;
            } else if (this.playedSamples != progress.playedSamples) {
                return false;
            } else if (this.totalSamples != progress.totalSamples) {
                return false;
            } else {
                // Float.compare makes NaN fractions equal and separates 0.0f from -0.0f, matching
                // floatToIntBits in hashCode.
                return Float.compare(this.fraction, progress.fraction) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int index = this.sentenceIndex;
        long played = this.playedSamples;
        // Folds the 64-bit count into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does; played=5 gives 5.
        int playedHash = (int)(played ^ played >>> 32);
        long total = this.totalSamples;
        // Combines index, both folded counts and the fraction's bits with multiplier 31, in field
        // order.
        return ((index * 31 + playedHash) * 31 + (int)(total ^ total >>> 32)) * 31 + Float.floatToIntBits(this.fraction);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SentencePlaybackProgress(sentenceIndex=");
        builder.append(this.sentenceIndex);
        builder.append(", playedSamples=");
        builder.append(this.playedSamples);
        builder.append(", totalSamples=");
        builder.append(this.totalSamples);
        builder.append(", fraction=");
        builder.append(this.fraction);
        builder.append(')');
        return builder.toString();
    }
}
