/*
 * Command carrying a TtsStrategy; two commands are equal when they hold the same strategy
 * reference.
 */
package com.qq.wx.offlinevoice.synthesizer;

public final class SetStrategyCommand extends SynthesisCommand {
    public final TtsStrategy strategy;

    public SetStrategyCommand(TtsStrategy strategy) {
        super();
        this.strategy = strategy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetStrategyCommand)) {
            return false;
        } else {
            return this.strategy == ((SetStrategyCommand)other).strategy;
        }
    }

    @Override
    public final int hashCode() {
        // Delegates to the strategy's own hash; a null strategy makes this throw
        // NullPointerException, while equals accepts null.
        return this.strategy.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SetStrategy(strategy=");
        builder.append(this.strategy);
        builder.append(')');
        return builder.toString();
    }
}
