/*
 * Abstract base for expression nodes with two operands. Equality, hash code and text form all
 * combine the left and right sides in that order.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class PairExpression extends ResultChain {
    public final ResultChain left;
    public final ResultChain right;

    public PairExpression(ResultChain resultChain, ResultChain resultChain2) {
        this.left = resultChain;
        this.right = resultChain2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The superclass check comes first, and the cast below relies on it having accepted obj.
        if (!super.equals(obj)) {
            return false;
        }
        // Compares the left operands null-safely and then the right ones. Both must match.
        PairExpression pairExpression = (PairExpression) obj;
        ResultChain resultChain = this.left;
        if (resultChain != null) {
            if (!resultChain.equals(pairExpression.left)) {
                return false;
            }
        } else if (pairExpression.left != null) {
            return false;
        }
        ResultChain resultChain2 = this.right;
        ResultChain resultChain3 = pairExpression.right;
        return resultChain2 != null ? resultChain2.equals(resultChain3) : resultChain3 == null;
    }

    @Override
    public int hashCode() {
        ResultChain resultChain = this.left;
        int hashCode = (resultChain != null ? resultChain.hashCode() : 0) * 31;
        ResultChain resultChain2 = this.right;
        return hashCode + (resultChain2 != null ? resultChain2.hashCode() : 0);
    }

    @Override
    public String toString() {
        return AdUtils.buildString("", "", new StringBuilder().append(this.left.toString()).append(StringFog.decrypt("", "")).append(this.right.toString()));
    }
}
