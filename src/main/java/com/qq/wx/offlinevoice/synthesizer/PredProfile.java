/*
 * Immutable set of ten float parameters, named as milliseconds, ratios and multipliers, with
 * value-based equals, hashCode and toString. Nothing in this class computes with the values; it
 * only carries, compares and prints them. Equality and hashing both use the raw float bits, so the
 * two stay consistent.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class PredProfile {
    public final float commaMs;
    public final float interceptMs;
    public final float midBoostMinMs;
    public final float midBoostMult;
    public final float midBoostRatio;
    public final float midBoostStepMs;
    public final float minMs;
    public final float periodMs;
    public final float scaleFactor;
    public final float unitMs;

    /**
     * Arguments go unitMs, interceptMs, minMs, commaMs, periodMs, scaleFactor, then midBoostRatio,
     * midBoostMult, midBoostStepMs and midBoostMinMs; the order of the fields as declared differs.
     */
    public PredProfile(float unitMs, float interceptMs, float minMs, float commaMs, float periodMs, float scaleFactor, float midBoostRatio, float midBoostMult, float midBoostStepMs, float midBoostMinMs) {
        this.unitMs = unitMs;
        this.interceptMs = interceptMs;
        this.minMs = minMs;
        this.commaMs = commaMs;
        this.periodMs = periodMs;
        this.scaleFactor = scaleFactor;
        this.midBoostRatio = midBoostRatio;
        this.midBoostMult = midBoostMult;
        this.midBoostStepMs = midBoostStepMs;
        this.midBoostMinMs = midBoostMinMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PredProfile)) {
            return false;
        } else {
            PredProfile profile = (PredProfile)other;
            // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f;
            // this keeps equals in line with the floatToIntBits hash.
            if (Float.compare(this.unitMs, profile.unitMs) != 0) {
                return false;
            } else if (Float.compare(this.interceptMs, profile.interceptMs) != 0) {
                return false;
            } else if (Float.compare(this.minMs, profile.minMs) != 0) {
                return false;
            } else if (Float.compare(this.commaMs, profile.commaMs) != 0) {
                return false;
            } else if (Float.compare(this.periodMs, profile.periodMs) != 0) {
                return false;
            } else if (Float.compare(this.scaleFactor, profile.scaleFactor) != 0) {
                return false;
            } else if (Float.compare(this.midBoostRatio, profile.midBoostRatio) != 0) {
                return false;
            } else if (Float.compare(this.midBoostMult, profile.midBoostMult) != 0) {
                return false;
            } else if (Float.compare(this.midBoostStepMs, profile.midBoostStepMs) != 0) {
                return false;
            } else {
                // Reached only after the first nine fields matched; the last field alone decides
                // the result.
                return Float.compare(this.midBoostMinMs, profile.midBoostMinMs) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field's floatToIntBits in constructor order with multiplier 31; int overflow
        // wraps, which only scrambles the hash and never throws.
        return ((((((((Float.floatToIntBits(this.unitMs) * 31 + Float.floatToIntBits(this.interceptMs)) * 31 + Float.floatToIntBits(this.minMs)) * 31 + Float.floatToIntBits(this.commaMs)) * 31 + Float.floatToIntBits(this.periodMs)) * 31 + Float.floatToIntBits(this.scaleFactor)) * 31 + Float.floatToIntBits(this.midBoostRatio)) * 31 + Float.floatToIntBits(this.midBoostMult)) * 31 + Float.floatToIntBits(this.midBoostStepMs)) * 31 + Float.floatToIntBits(this.midBoostMinMs);
    }

    @Override
    public final String toString() {
        // Prints every field in constructor order, e.g. PredProfile(unitMs=1.0, interceptMs=...,
        // midBoostMinMs=...).
        StringBuilder builder = new StringBuilder();
        builder.append("PredProfile(unitMs=");
        builder.append(this.unitMs);
        builder.append(", interceptMs=");
        builder.append(this.interceptMs);
        builder.append(", minMs=");
        builder.append(this.minMs);
        builder.append(", commaMs=");
        builder.append(this.commaMs);
        builder.append(", periodMs=");
        builder.append(this.periodMs);
        builder.append(", scaleFactor=");
        builder.append(this.scaleFactor);
        builder.append(", midBoostRatio=");
        builder.append(this.midBoostRatio);
        builder.append(", midBoostMult=");
        builder.append(this.midBoostMult);
        builder.append(", midBoostStepMs=");
        builder.append(this.midBoostStepMs);
        builder.append(", midBoostMinMs=");
        builder.append(this.midBoostMinMs);
        builder.append(')');
        return builder.toString();
    }
}
