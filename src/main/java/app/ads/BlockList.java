/*
 * Holds an ordered block of expressions and runs them one by one in a fresh nested scope. A run
 * stops early at the first child result that carries a value, an error or a stop flag. While it
 * runs, context.index holds the position of the current child, and getCost uses it to turn that
 * position into a weight offset.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BlockList extends Condition {
    public final Expression[] children;

    public BlockList(ArrayList arrayList, byte b) {
        super(b);
        // The list is copied into an array, so later changes to the list do not affect the block.
        Expression[] items = new Expression[arrayList.size()];
        this.children = items;
        arrayList.toArray(items);
    }

    @Override
    public final int getWeight() {
        // Weight is 2 plus the children's weights, so children weighing 3 and 4 give 9.
        int i = 2;
        for (Expression expression : this.children) {
            i += expression.getWeight();
        }
        return i;
    }

    // Offset of the child currently being run within this block
    @Override
    public final int getCost(Context2 context) {
        // Starts at 1 and adds the weights of the children before context.index; with weights 3,
        // 4, 5 and index 2 the result is 1+3+4 = 8.
        int i = 1;
        for (int i2 = 0; i2 < context.index; i2++) {
            i += this.children[i2].getWeight();
        }
        return i;
    }

    @Override
    public final AdResult compute(Context2 context, AdEventDispatcher dispatcher) {
        AdResult result = new AdResult(null);
        // Children run in a new scope whose parent is the given context, so names they declare do
        // not reach the caller's scope.
        Context2 scope = new Context2(new HashMap(), context, false);
        // The caller's index is saved here and restored on both exits, so nested blocks do not
        // disturb the outer position.
        int i = context.index;
        context.index = 0;
        for (Expression expression : this.children) {
            result = expression.evaluate(scope, dispatcher);
            boolean hasValue = result.hasValue;
            if (hasValue || result.hasError || result.stopped) {
                context.index = i;
                return result;
            }
            context.index++;
        }
        // If no child ends early, the last child's result is returned; an empty block returns an
        // empty AdResult.
        context.index = i;
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        return Arrays.equals(this.children, ((BlockList) obj).children);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.children);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        Expression[] items = this.children;
        for (Expression expression : items) {
            // Each child is indented two spaces per depth level, and the closing line one level
            // less.
            for (int i = 0; i < this.depth; i++) {
                sb.append("  ");
            }
            sb.append(expression.toString());
            sb.append("\n");
        }
        for (int i2 = 0; i2 < this.depth - 1; i2++) {
            sb.append("  ");
        }
        sb.append(StringFog.decrypt("", ""));
        return sb.toString();
    }
}
