package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Numeric arithmetic operation: division, remainder of division (modulo), subtraction or multiplication.
 *
 * <p>
 * Both operands should evaluate to a numeric type. If either operand is a {@link Double}, the result is a
 * {@link Double}; otherwise, if either operand is a {@link Long}, the result is a {@link Long}; otherwise the result
 * is an {@link Integer}.
 * </p>
 */
public final class ArithmeticOperation extends BinaryComparisonOperation {

    private static final int DIVISION = 0;
    private static final int MODULO = 1;
    private static final int SUBTRACTION = 2;

    public final int operation;

    public ArithmeticOperation(ResultChain leftOperand,
                               ResultChain rightOperand,
                               int operation) {
        super(leftOperand, rightOperand, 0);
        this.operation = operation;
    }

    @Override
    public final String symbol() {
        switch (operation) {
            default:
                return StringFog.decrypt("", "");
            case SUBTRACTION:
                return StringFog.decrypt("", "");
            case DIVISION:
                return StringFog.decrypt("", "");
            case MODULO:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final Number applyNumeric(Number lhs, Number rhs) {
        switch (operation) {
            default: // multiplication
                return lhs instanceof Double || rhs instanceof Double
                        ? (Number) Double.valueOf(lhs.doubleValue() * rhs.doubleValue())
                        : (lhs instanceof Long || rhs instanceof Long
                        ? (Number) Long.valueOf(lhs.longValue() * rhs.longValue())
                        : Integer.valueOf(lhs.intValue() * rhs.intValue()));
            case SUBTRACTION:
                return lhs instanceof Double || rhs instanceof Double
                        ? (Number) Double.valueOf(lhs.doubleValue() - rhs.doubleValue())
                        : (lhs instanceof Long || rhs instanceof Long
                        ? (Number) Long.valueOf(lhs.longValue() - rhs.longValue())
                        : Integer.valueOf(lhs.intValue() - rhs.intValue()));
            case DIVISION:
                return lhs instanceof Double || rhs instanceof Double
                        ? (Number) Double.valueOf(lhs.doubleValue() / rhs.doubleValue())
                        : (lhs instanceof Long || rhs instanceof Long
                        ? (Number) Long.valueOf(lhs.longValue() / rhs.longValue())
                        : Integer.valueOf(lhs.intValue() / rhs.intValue()));
            case MODULO:
                return lhs instanceof Double || rhs instanceof Double
                        ? (Number) Double.valueOf(lhs.doubleValue() % rhs.doubleValue())
                        : (lhs instanceof Long || rhs instanceof Long
                        ? (Number) Long.valueOf(lhs.longValue() % rhs.longValue())
                        : Integer.valueOf(lhs.intValue() % rhs.intValue()));
        }
    }

    // An arithmetic operation (opType 0) never compares; evaluate calls these for comparisons only.
    @Override
    public final boolean matchesCompareResult(int compareResult) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean compareObjects(Object left, Object right) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean compareStrings(String left, String right) {
        throw new UnsupportedOperationException();
    }
}
