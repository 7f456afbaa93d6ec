/*
 * Base for evaluation steps that produce an EvalResult for a ScriptNode in a Session. Subclasses
 * implement evaluate, and callers use resolve to follow results that point to further chains.
 * Instances of the same concrete class count as equal, and joinArgs formats argument arrays as
 * text.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ResultChain {

    public abstract EvalResult evaluate(ScriptNode request, Session context);

    // Follows results that wrap another chain until a final result is reached.
    public final EvalResult resolve(ScriptNode request, Session context) {
        // Each nested chain is evaluated with the same request and context; a null result is
        // returned as is.
        EvalResult result = evaluate(request, context);
        if (result != null) {
            Object inner = result.value;
            if (inner instanceof ResultChain) {
                return ((ResultChain) inner).resolve(request, context);
            }
            return result;
        }
        return result;
    }

    /**
     * All instances of one concrete class are equal regardless of state, which matches hashCode
     * using only the class.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null || getClass() != other.getClass()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Puts a separator between items but not before the first, and wraps String items in a fixed
     * pair of marks. For {"a", 2}: opening mark, a, closing mark, separator, 2. A null item
     * appends "null".
     */
    public static String joinArgs(Object[] args) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : args) {
            if (!first) builder.append(StringFog.decrypt("", ""));
            if (item instanceof String) {
                builder.append(StringFog.decrypt("", ""));
                builder.append(item);
                builder.append(StringFog.decrypt("", ""));
            } else {
                builder.append(item);
            }
            first = false;
        }
        return builder.toString();
    }

    public int hashCode() {
        return getClass().hashCode();
    }
}
