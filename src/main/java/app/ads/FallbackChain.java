/*
 * Expression that works like a while loop: while primary resolves to true, it evaluates fallback
 * again. It stops when a result is marked break or return.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class FallbackChain extends Expression {
    public final ResultChain primary;
    public final Expression fallback;

    public FallbackChain(ResultChain primary, Expression fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    /**
     * Weight comes from the loop body alone.
     */
    @Override // Expression
    public final int getWeight() {
        return this.fallback.getWeight();
    }

    @Override // Expression
    public final int getCost(Context2 context) {
        return 0;
    }

    @Override // Expression
    public final AdResult compute(Context2 context, AdEventDispatcher arg) {
        AdResult result;
        do {
            // A false condition ends the loop with an empty result. This holds even before the
            // body has run once.
            if (!this.primary.resolve(context, arg).asBoolean()) {
                return new AdResult(null);
            }
            // A result with neither flag set starts another pass. For example, true, then plain,
            // then true, then return gives that return result. If the second result were break
            // instead, the method would return an empty result.
            result = this.fallback.evaluate(context, arg);
        } while (!result.isBreak && !result.isReturn);
        // a break ends the loop without passing the result on
        return result.isBreak ? new AdResult(null) : result;
    }

    @Override // Expression
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        FallbackChain other = (FallbackChain) obj;
        ResultChain primary = this.primary;
        if (primary != null) {
            if (!primary.equals(other.primary)) {
                return false;
            }
        } else if (other.primary != null) {
            return false;
        }
        Expression fallback = this.fallback;
        return fallback != null ? fallback.equals(other.fallback) : other.fallback == null;
    }

    /**
     * Computed as 31 times the primary's hash plus the fallback's hash, with null counting as 0,
     * so it agrees with equals.
     */
    @Override // Expression
    public final int hashCode() {
        ResultChain primary = this.primary;
        int hashCode = (primary != null ? primary.hashCode() : 0) * 31;
        Expression fallback = this.fallback;
        return hashCode + (fallback != null ? fallback.hashCode() : 0);
    }

    @Override // Expression
    public final String toString() {
        return StringFog.decrypt("", "") + this.primary + StringFog.decrypt("", "") + this.fallback;
    }
}
