/*
 * Boolean negation node: evaluation resolves the inner expression, takes its boolean view and
 * wraps the inverse in a new AdResult. Equality requires the superclass check to pass, then
 * compares the inner expressions, and two null inner expressions count as equal.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NegatedExpression extends ResultChain {

    public final ResultChain expression;

    public NegatedExpression(ResultChain expression) {
        this.expression = expression;
    }

    @Override
    public final AdResult evaluate(RequestContext requestContext, Session active) {
        return new AdResult(!expression.resolve(requestContext, active).asBoolean());
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }
        NegatedExpression that = (NegatedExpression) o;
        if (expression != null) {
            return expression.equals(that.expression);
        } else {
            return that.expression == null;
        }
    }

    @Override
    public final int hashCode() {
        // Seeding the hash with the class's hash keeps a negation from hashing the same as its
        // inner expression alone.
        int result = NegatedExpression.class.hashCode();
        result = 31 * result + (expression != null ? expression.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "") + expression;
    }
}
