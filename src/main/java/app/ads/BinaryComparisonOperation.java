/*
 * Binary expression node whose result comes from subclass hooks. When opType is 0, both operands
 * go through asNumber() and then applyNumeric. For any other opType, both values are parsed as
 * BigDecimal from toString() and the compareTo result goes to matchesCompareResult. For example,
 * "10" against "9.5" gives 1. If parsing fails, or a value is null and toString throws, the node
 * falls back to compareStrings when both values are Strings and to compareObjects otherwise.
 */
package app.ads;

import java.math.BigDecimal;

public abstract class BinaryComparisonOperation extends BinaryExpression {
    public final int opType;

    public BinaryComparisonOperation(ResultChain left, ResultChain right, int opType) {
        super(left, right);
        this.opType = opType;
    }

    @Override
    public final AdResult evaluate(RequestContext requestContext, Session session) {
        switch (opType) {
            case 0:
                return new AdResult(applyNumeric(left.resolve(requestContext, session).asNumber(), right.resolve(requestContext, session).asNumber()));
            default:
                // Each operand is resolved once and the values are reused in the catch block, so a
                // fallback does not re-evaluate either side.
                Object leftValue = left.resolve(requestContext, session).value;
                Object rightValue = right.resolve(requestContext, session).value;

                try {
                    BigDecimal leftNumber = new BigDecimal(leftValue.toString());
                    BigDecimal rightNumber = new BigDecimal(rightValue.toString());
                    return new AdResult(matchesCompareResult(leftNumber.compareTo(rightNumber)));
                } catch (Exception e) {
                    if (leftValue instanceof String && rightValue instanceof String) {
                        return new AdResult(compareStrings((String) leftValue, (String) rightValue));
                    } else {
                        return new AdResult(compareObjects(leftValue, rightValue));
                    }
                }
        }
    }

    public abstract Number applyNumeric(Number left, Number right);

    public abstract boolean matchesCompareResult(int compareResult);

    public abstract boolean compareObjects(Object left, Object right);

    public abstract boolean compareStrings(String left, String right);
}
