/*
 * Evaluates a fixed list of sub-expressions into a list of their values, as one node of the
 * ResultChain expression tree, with equality and hashing based on the element array.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayExpression extends ResultChain {
    public final ResultChain[] items;

    /**
     * Copies the list into a separate array of exactly its size, so later changes to the list do
     * not change this node's items.
     */
    public ArrayExpression(ArrayList arrayList) {
        this.items = new ResultChain[arrayList.size()];
        arrayList.toArray(this.items);
    }

    @Override
    public final AdResult evaluate(Context2 context2, Session session) {
        ArrayList arrayList = new ArrayList();
        for (ResultChain resultChain : this.items) {
            arrayList.add(resultChain.resolve(context2, session).value);
        }
        return new AdResult(arrayList);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Compares the arrays element by element and in order, once the superclass check has
        // passed.
        return Arrays.equals(this.items, ((ArrayExpression) obj).items);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.items);
    }

    @Override
    public final String toString() {
        return AdUtils.buildString("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(ResultChain.joinArgs(this.items)));
    }
}
