/*
 * Expression node for a C-style loop with an optional initializer and increment. compute runs the
 * initializer once, then repeatedly resolves the condition, evaluates the body and runs the
 * increment. A body result flagged isBreak ends the loop, one flagged isReturn is handed back to
 * the caller, and normal completion yields an AdResult holding null. equals, hashCode and toString
 * cover all four parts.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class WhileLoopNode extends Expression {
    /**
     * initializer and increment may be null and are then skipped. condition is resolved on every
     * pass without a check, so it must not be null.
     */
    public final ResultChain initializer;
    public final ResultChain condition;
    public final ResultChain increment;
    public final Expression body;

    public WhileLoopNode(ResultChain initializer, ResultChain condition, ResultChain increment, Expression body) {
        this.initializer = initializer;
        this.condition = condition;
        this.increment = increment;
        this.body = body;
    }

    /**
     * The weight comes from the body alone.
     */
    @Override
    public int getWeight() {
        return body.getWeight();
    }

    /**
     * The cost is fixed at 0, however many iterations would run.
     */
    @Override
    public int getCost(Context2 context) {
        return 0;
    }

    @Override
    public AdResult compute(Context2 context, AdEventDispatcher dispatcher) {
        if (initializer != null) {
            initializer.resolve(context, dispatcher);
        }

        // The condition is resolved before every pass, including the first, so a false first
        // result runs the body zero times. For example, with i starting at 0 and the condition
        // i<2, the body and increment each run twice.
        while (condition.resolve(context, dispatcher).asBoolean()) {
            AdResult result = body.evaluate(context, dispatcher);
            // A break leaves before the increment runs. A result with neither flag moves on to the
            // increment.
            if (result.isBreak) {
                break;
            } else if (result.isReturn) {
                // The body's own result is returned, so the caller still sees its isReturn flag.
                return result;
            }

            if (increment != null) {
                increment.resolve(context, dispatcher);
            }
        }

        // Normal exit and break both end here with an AdResult holding null, so the break flag
        // does not reach the caller.
        return new AdResult(null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The cast below relies on super.equals rejecting objects of other classes.
        if (!super.equals(other)) return false;

        WhileLoopNode that = (WhileLoopNode) other;

        // Each part is compared null-safely, so two nodes that both lack an initializer or
        // increment can still be equal.
        if (initializer != null ? !initializer.equals(that.initializer) : that.initializer != null) return false;
        if (condition != null ? !condition.equals(that.condition) : that.condition != null) return false;
        if (increment != null ? !increment.equals(that.increment) : that.increment != null) return false;
        return body != null ? body.equals(that.body) : that.body == null;

    }

    @Override
    public int hashCode() {
        // Combines the four parts with a 31 multiplier in field order, counting null as 0. For
        // example, if all four were null the hash would be 0.
        int result = initializer != null ? initializer.hashCode() : 0;
        result = 31 * result + (condition != null ? condition.hashCode() : 0);
        result = 31 * result + (increment != null ? increment.hashCode() : 0);
        result = 31 * result + (body != null ? body.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins fixed separator strings with the parts in order, leaving out a null initializer or
        // increment. A null condition would print as "null".
        StringBuilder code = new StringBuilder();
        code.append(StringFog.decrypt("", ""));
        if (initializer != null) code.append(initializer);
        code.append(StringFog.decrypt("", ""));
        code.append(condition);
        code.append(StringFog.decrypt("", ""));
        if (increment != null) code.append(increment);
        code.append(StringFog.decrypt("", "")).append(body);
        return code.toString();
    }
}
