/*
 * Represents a named call in an expression tree. Evaluation resolves every argument to its value,
 * then picks the callee in a fixed order: the special TAG name, which only logs; a function looked
 * up by name in the request context; one from the session settings; and finally the session's
 * adapter registry. Results from session-settings functions are marked non-cacheable. Equality and
 * hashing use the normalized name and the argument array.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;

public class FunctionExpression extends ResultChain {

    public static final String TAG = StringFog.decrypt("", "");
    public final String name;

    public final ResultChain[] arguments;

    public FunctionExpression(String name, ArrayList arguments) {
        // The name is normalized here, so lookups and equals both compare the normalized form.
        this.name = StringUtils.normalize(name);
        this.arguments = new ResultChain[arguments.size()];
        // The arguments are copied into a fixed array, and the caller's list is not kept.
        arguments.toArray(this.arguments);
    }

    @Override
    public AdResult evaluate(RequestContext requestContext, Session session) {
        ArrayList values = new ArrayList();
        for (ResultChain expression : arguments) {
            values.add(expression.resolve(requestContext, session).value);
        }
        String functionName = name;
        // For the TAG name, the call logs only the first argument value after the session's log
        // prefix and returns a null result; with no arguments, values.get(0) throws
        // IndexOutOfBoundsException.
        if (functionName.equals(TAG)) {
            AdLog.log(StringFog.decrypt("", ""),
                    session.getLogPrefix() + StringFog.decrypt("", "") + values.get(0), null, null);
            return new AdResult(null);
        }
        AdNetworkRecord network_ = null;
        try {
            network_ = (AdNetworkRecord) requestContext.lookup(functionName);
        } catch (Exception unused) {
        }
        if (network_ != null) {
            AdResult run = network_.call(requestContext, requestContext.globals, session, values);
            if (run != null) {
                return new AdResult(run.value);
            }
            return new AdResult(null);
        }
        AdNetworkRecord network_1 = session.settings.findFunction(functionName);
        if (network_1 != null) {
            AdResult result = network_1.call(requestContext, requestContext.globals, session, values);
            if (result == null) {
                result = new AdResult(null);
            }
            result.cacheable = false;
            return result;
        }
        ExtractContext scheduler = session.scheduler;
        return new AdResult(session.adapterRegistry.invoke(session, name, values, scheduler, requestContext));
    }

    public String formatArgs(Object[] args) {
        return AdUtils.appendAndBuild("", "",
                new StringBuilder().append(name).append(StringFog.decrypt("", "")).append(joinArgs(args)));
    }

    @Override
    public boolean equals(Object item2) {
        if (this == item2) {
            return true;
        }
        if (!super.equals(item2)) {
            return false;
        }
        FunctionExpression expression_ = (FunctionExpression) item2;
        if (!name.equals(expression_.name)) {
            return false;
        }
        return Arrays.equals(arguments, expression_.arguments);
    }

    @Override
    public int hashCode() {
        String item2 = name;
        int res_ = item2 != null ? item2.hashCode() : 0;
        int hashcode_ = res_ * 31;
        int argumentsHashcode_ = Arrays.hashCode(arguments);
        return hashcode_ + argumentsHashcode_;
    }

    @Override
    public String toString() {
        ResultChain[] arguments_ = arguments;
        return formatArgs(arguments_);
    }
}
