/*
 * WrappedExpression whose compute result comes from the wrapped expression and is then marked
 * terminal. toString prefixes a fixed string to the inner text, or returns another fixed string
 * when there is no inner expression.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConsentResultWrapper extends WrappedExpression {
    @Override
    public final AdResult compute(Context2 context, AdEventDispatcher sessionMeta) {
        AdResult result = super.compute(context, sessionMeta);
        result.terminal = true;
        return result;
    }

    @Override
    public final String toString() {
        if (this.inner != null) {
            return StringFog.decrypt("", "") + super.toString();
        }
        return StringFog.decrypt("", "");
    }

    public ConsentResultWrapper(ResultChain jsonResultChain) {
        super(jsonResultChain);
    }
}
