/*
 * An if/else node of an evaluated expression tree. evaluate resolves the condition and runs the
 * left expression when it is true, otherwise the right one if present. Taking the else path
 * records this node in the context's elseBranches set, which occurrences later reads.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CompositeCondition extends Condition {
    public final ResultChain condition;
    public final Expression left;
    public final Expression right;

    public CompositeCondition(ResultChain resultChain, Expression expression, Expression expression2, byte indent) {
        super(indent);
        this.condition = resultChain;
        this.left = expression;
        this.right = expression2;
    }

    /**
     * Total weight of both branches, less one when the left branch is a BlockList. For example, a
     * BlockList of weight 3 with a right branch of weight 2 gives 4. Without a right branch the
     * left weight is returned unchanged.
     */
    @Override
    public final int size() {
        Expression expression = this.left;
        int weight = expression.getWeight();
        Expression expression2 = this.right;
        if (expression2 != null) {
            int weight2 = weight + expression2.getWeight();
            if (expression instanceof BlockList) {
                return weight2 - 1;
            }
            return weight2;
        }
        return weight;
    }

    /**
     * Returns 0 unless the else branch was taken in this context; otherwise returns the left
     * weight, less one for a BlockList, as in size.
     */
    @Override
    public final int occurrences(Context2 context2) {
        if (!context2.elseBranches.contains(this)) {
            return 0;
        }
        Expression expression = this.left;
        int weight = expression.getWeight();
        if (expression instanceof BlockList) {
            return weight - 1;
        }
        return weight;
    }

    @Override
    public final AdResult evaluate(Context2 context2, AdEventDispatcher officerContext) {
        if (this.condition.resolve(context2, officerContext).asBoolean()) {
            return this.left.evaluate(context2, officerContext);
        }
        Expression expression = this.right;
        if (expression != null) {
            context2.elseBranches.add(this);
            return expression.evaluate(context2, officerContext);
        }
        // False when there is no else branch; nothing is added to elseBranches in this case.
        return new AdResult(Boolean.FALSE);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CompositeCondition o = (CompositeCondition) obj;
        ResultChain condition = this.condition;
        if (condition != null) {
            if (!condition.equals(o.condition)) {
                return false;
            }
        } else {
            if (o.condition != null) {
                return false;
            }
        }
        Expression left = this.left;
        if (left == null ? !(o.left == null) : !left.equals(o.left)) {
            return false;
        }
        Expression right = this.right;
        if (right != null) {
            return right.equals(o.right);
        }
        return o.right == null;
    }

    /**
     * Combines the three fields with factor 31, null counting as 0: hashes 1, 2 and 3 give
     * (1*31+2)*31+3 = 1026.
     */
    @Override
    public final int hashCode() {
        ResultChain condition = this.condition;
        int result = (condition != null ? condition.hashCode() : 0) * 31;
        Expression left = this.left;
        int result2 = (result + (left != null ? left.hashCode() : 0)) * 31;
        Expression right = this.right;
        return result2 + (right != null ? right.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.condition);
        sb.append(StringFog.decrypt("", ""));
        Expression expression = this.left;
        sb.append(expression);
        Expression expression2 = this.right;
        if (expression2 != null) {
            // After a BlockList the else text follows on the same line after a space. Otherwise it
            // starts a new line indented by two spaces per indent level, so indent 2 gives four
            // spaces.
            if (expression instanceof BlockList) {
                sb.append(" ");
            } else {
                sb.append("\n");
                for (int i = 0; i < indent; i++) {
                    sb.append("  ");
                }
            }
            sb.append(StringFog.decrypt("", ""));
            sb.append(expression2);
        }
        return sb.toString();
    }
}
