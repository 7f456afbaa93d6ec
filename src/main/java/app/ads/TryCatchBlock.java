/*
 * Runs a try block in its own nested scope. If it throws any Throwable, the catch block runs in a
 * separate nested scope where the caught throwable is bound under errorKey. A missing block yields
 * an empty AdResult. A node that has taken its catch path is recorded in context.visited, and
 * getCost reads that record.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.HashMap;

public final class TryCatchBlock extends Expression {
    public final BlockList catchBlock;
    public final BlockList tryBlock;
    public final ReferenceResolver errorKey;

    public TryCatchBlock(BlockList tryBlock, BlockList catchBlock, ReferenceResolver errorKey) {
        this.tryBlock = tryBlock;
        this.catchBlock = catchBlock;
        this.errorKey = errorKey;
    }

    @Override // app.ads.Expression
    public final int getWeight() {
        // Combined weight minus 1, so blocks weighing 5 and 4 give 8.
        return this.catchBlock.getWeight() + this.tryBlock.getWeight() + -1;
    }

    @Override // app.ads.Expression
    public final int getCost(Context2 context) {
        // After this node has taken its catch path, the cost is the try block's weight minus 1, so
        // try weight 5 gives 4; otherwise it is 0.
        if (context.visited.contains(this)) {
            return this.tryBlock.getWeight() - 1;
        }
        return 0;
    }

    @Override // app.ads.Expression
    public final AdResult compute(Context2 context, AdEventDispatcher dispatcher) {
        try {
            Expression expression = this.tryBlock;
            if (expression != null) {
                // A fresh scope keeps names declared in the try block out of the caller's scope.
                return expression.evaluate(new Context2(new HashMap(), context, false), dispatcher);
            }
            return new AdResult(null);
        } catch (Throwable error) {
            Expression expression2 = this.catchBlock;
            if (expression2 != null) {
                // Recorded before the catch block runs, and never removed here, so getCost treats
                // this node as visited from then on.
                context.visited.add(this);
                // Expose the caught throwable to the catch block under the declared name
                HashMap hashMap = new HashMap();
                ReferenceResolver key = this.errorKey;
                if (key != null) {
                    // The name goes through StringUtils.toKey. Without an errorKey the catch block
                    // runs with an empty scope.
                    hashMap.put(StringUtils.toKey(key.key), error);
                }
                // Anything thrown by the catch block itself is not caught here and propagates to
                // the caller.
                return expression2.evaluate(new Context2(hashMap, context, false), dispatcher);
            }
            // With no catch block the throwable is dropped and an empty result is returned.
            return new AdResult(null);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        TryCatchBlock other = (TryCatchBlock) obj;
        // Each of the three fields is compared null-safely, so two nulls count as equal.
        BlockList block = this.tryBlock;
        if (block != null) {
            if (!block.equals(other.tryBlock)) {
                return false;
            }
        } else if (other.tryBlock != null) {
            return false;
        }
        BlockList block2 = this.catchBlock;
        if (block2 != null) {
            if (!block2.equals(other.catchBlock)) {
                return false;
            }
        } else if (other.catchBlock != null) {
            return false;
        }
        ReferenceResolver key = this.errorKey;
        ReferenceResolver otherKey = other.errorKey;
        if (key != null) {
            return key.equals(otherKey);
        }
        if (otherKey != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        BlockList block = this.tryBlock;
        // Hashes the children arrays directly, which matches BlockList.hashCode. With try hash a,
        // catch hash b and key hash k the result is ((a*31)+b)*31+k, and a null part counts as 0.
        int i2 = 0;
        if (block != null) {
            i = Arrays.hashCode(block.children);
        } else {
            i = 0;
        }
        int i3 = i * 31;
        BlockList block2 = this.catchBlock;
        if (block2 != null) {
            i2 = Arrays.hashCode(block2.children);
        }
        int i4 = (i3 + i2) * 31;
        ReferenceResolver key = this.errorKey;
        if (key != null) {
            return key.hashCode() + i4;
        }
        return i4;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFog.decrypt("", "") + this.tryBlock + StringFog.decrypt("", "") + this.errorKey + StringFog.decrypt("", "") + this.catchBlock;
    }
}
