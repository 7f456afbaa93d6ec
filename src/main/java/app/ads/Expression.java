/*
 * Base for expressions evaluated against a request context and a session. evaluate pushes the
 * expression onto requestContext.stack, runs compute, then pops it. u1550 is rethrown as is, and
 * any other throwable is wrapped in u5f2 together with the session, the context and this
 * expression. Weight and cost default to 1, and equality compares class only.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u1550;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

public abstract class Expression {
    public abstract AdResult compute(final RequestContext requestContext, final Session session);

    public final AdResult evaluate(final RequestContext requestContext, final Session session) {
        try {
            requestContext.stack.add(this);
            final AdResult compute = this.compute(requestContext, session);
            // The pop runs only on success. If compute throws, this expression stays on the stack.
            requestContext.pop(this);
            return compute;
        }
        catch (u1550 a) {
            throw a;
        }
        catch (final Throwable t) {
            final String message = StringFog.decrypt("", "") + this + "\n" + t;
            throw new u5f2(session, requestContext, message, t);
        }
    }

    public int getWeight() {
        return 1;
    }

    public int getCost(final RequestContext requestContext) {
        return 1;
    }

    @Override
    public boolean equals(final Object o) {
        // Any two instances of the same class compare equal. Subclasses that hold fields override
        // this, as ChainedRule does.
        return this == o || (o != null && this.getClass() == o.getClass());
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
