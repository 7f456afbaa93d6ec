/*
 * A comparison node whose operatorType decides which sign of a compare result passes: 0 needs the
 * result to be at least zero, 1 above zero, 2 at most zero, and any other value below zero. For
 * type 2 and a result of -3, matchesCompareResult returns true. Object and string comparisons
 * throw here, so only numeric compare results get matched.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ComparisonOperator extends BinaryComparisonOperation {
    public final int operatorType;

    public ComparisonOperator(ResultChain resultChain, ResultChain resultChain2, int type) {
        super(resultChain, resultChain2, 1);
        this.operatorType = type;
    }

    @Override
    public final String getOperatorName() {
        switch (this.operatorType) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    // A comparison (opType 1) is never evaluated as arithmetic.
    @Override
    public final Number applyNumeric(Number left, Number right) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean matchesCompareResult(int result) {
        switch (this.operatorType) {
            case 0:
                return result >= 0;
            case 1:
                return result > 0;
            case 2:
                return result <= 0;
            default:
                return result < 0;
        }
    }

    @Override
    public final boolean compareObjects(Object obj, Object obj2) {
        // Always throws, and the message carries both operands.
        throw new RuntimeException(StringFog.decrypt("", "") + obj + StringFog.decrypt("", "") + obj2);
    }

    @Override
    public final boolean compareStrings(String str, String str2) {
        // Builds a message from both strings and throws instead of comparing them.
        StringBuilder sb = new StringBuilder();
        AdUtils.appendText(sb, "", "", str);
        throw new RuntimeException(AdUtils.appendTextAndBuild(sb, "", "", str2));
    }
}
