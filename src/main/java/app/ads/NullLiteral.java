/*
 * Expression node that always evaluates to an AdResult holding null; the shared INSTANCE is the
 * single object this class creates itself, and toString returns a fixed string from
 * StringFog.decrypt.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class NullLiteral extends ResultChain {
    public static final NullLiteral INSTANCE = new NullLiteral();

    @Override
    public final AdResult evaluate(RequestContext requestContext, Session session) {
        return new AdResult(null);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "");
    }
}
