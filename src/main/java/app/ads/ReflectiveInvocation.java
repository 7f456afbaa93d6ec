/*
 * An expression node for calling a named function on a target expression, which evaluate resolves
 * in one of four ways. A ReferenceResolver target with one particular key goes to a handler the
 * parent config finds by name. A CommandHandler value handles the call itself. A Session value
 * runs its own named handler under that session's lock. Any other value is called through
 * reflection, with the overload picked by explicit types when paramExprs is set and by the
 * argument values otherwise; when no method matches, the session's fallback handler takes the
 * call.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u37a;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

public final class ReflectiveInvocation extends FunctionExpression {
    /**
     * Expressions that evaluate to Class objects naming the parameter types of the wanted
     * overload; null means the overload is chosen from the runtime arguments.
     */
    public ResultChain[] paramExprs;
    public final ResultChain target;

    public ReflectiveInvocation(ResultChain resultChain, String str, ArrayList arrayList, ArrayList arrayList2) {
        super(str, arrayList2);
        this.target = resultChain;
        // A null type list leaves paramExprs null, which selects argument-based lookup in
        // evaluate.
        if (arrayList != null) {
            ResultChain[] resultChainArr = new ResultChain[arrayList.size()];
            this.paramExprs = resultChainArr;
            arrayList.toArray(resultChainArr);
        }
    }

    /**
     * Resolves each expression in order and casts its value to Class, so a non-Class value throws
     * ClassCastException.
     */
    public static ArrayList evaluateArgTypes(ResultChain[] resultChainArr, Context2 context2, Session session) {
        ArrayList arrayList = new ArrayList();
        for (ResultChain resultChain : resultChainArr) {
            arrayList.add(((Class) resultChain.resolve(context2, session).value));
        }
        return arrayList;
    }

    @Override
    public final AdResult evaluate(Context2 context2, Session session) {
        ArrayList arrayList = new ArrayList();
        // Arguments are resolved left to right before the target, so their side effects happen
        // even when the call later fails.
        for (ResultChain resultChain : this.arguments) {
            arrayList.add(resultChain.resolve(context2, session).value);
        }
        // A reference with this one key sends the call to the handler found by name, run in the
        // caller's scope; a missing handler throws NullPointerException at the getClass check.
        if ((this.target instanceof ReferenceResolver) && ((ReferenceResolver) this.target).key.equals(StringFog.decrypt("", ""))) {
            AdNetworkRecord record = ((ConfigurableHandler) session.settings.parent).findHandler(this.name);
            record.getClass();
            AdResult result = record.invoke(context2, context2.scope, session, arrayList);
            result.assignable = false;
            return result;
        }
        Object obj = this.target.resolve(context2, session).value;
        if (obj instanceof CommandHandler) {
            return new AdResult(((CommandHandler) obj).handle(session, this.name, arrayList, session.environment, context2));
        }
        // The call runs under the target session's lock and in that session's own context scope,
        // not the caller's; a null or unknown name throws u37a.
        if (obj instanceof Session) {
            Session session2 = (Session) obj;
            synchronized (session2) {
                AdNetworkRecord record = this.name != null ? session2.settings.findHandler(this.name) : null;
                if (record == null) {
                    throw new u37a(session, context2, this.name, StringFog.decrypt("", "") + this.name);
                }
                AdNetworkRecord adNetworkRecord = record;
                AdResult result = adNetworkRecord.invoke(context2, session2.context.scope, session2, arrayList);
                result.assignable = false;
                return result;
            }
        }
        try {
            // Parameter-type expressions are evaluated only here, once the target is known to be a
            // plain object.
            Method method = this.paramExprs != null ? ReflectionUtils.findMethodByTypes(obj, this.name, evaluateArgTypes(this.paramExprs, context2, session)) : ReflectionUtils.findMethodByArgs(obj, this.name, arrayList);
            if (method == null) {
                // No Java method matched: let the session's handler take the call with the target as first argument
                arrayList.add(0, obj);
                return new AdResult(session.fallbackHandler.handle(session, this.name, arrayList, session.environment, context2));
            }
            // A public method declared in a non-public class cannot be invoked reflectively from
            // outside its package without setAccessible; if the platform refuses, the error is
            // ignored and invoke may throw IllegalAccessException.
            if (!Modifier.isPublic(method.getDeclaringClass().getModifiers())) {
                try {
                    method.setAccessible(true);
                } catch (RuntimeException ignored) {
                }
            }
            return new AdResult(method.invoke(obj, arrayList.toArray()));
        } catch (IllegalAccessException | InvocationTargetException e) {
            // Access failures and exceptions thrown by the called method are both rethrown as
            // u5f2, with this expression in the message.
            throw new u5f2(session, context2, StringFog.decrypt("", "") + this, e);
        }
    }

    @Override
    public final String formatArgs(Object[] objArr) {
        // The output is the target, a separator and the name, then the type list only when
        // paramExprs is set, then the given arguments joined.
        StringBuilder sb = new StringBuilder();
        sb.append(this.target);
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.name);
        ResultChain[] resultChainArr = this.paramExprs;
        sb.append(resultChainArr != null ? AdUtils.buildString("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(ResultChain.join(resultChainArr))) : "");
        sb.append(StringFog.decrypt("", ""));
        sb.append(ResultChain.join(objArr));
        return AdUtils.buildString("", "", sb);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Beyond the base fields, two invocations also need equal targets and equal parameter-type
        // arrays, with null matching only null.
        if (!super.equals(obj)) {
            return false;
        }
        ReflectiveInvocation reflectiveInvocation = (ReflectiveInvocation) obj;
        ResultChain resultChain = this.target;
        if (resultChain == null ? reflectiveInvocation.target != null : !resultChain.equals(reflectiveInvocation.target)) {
            return false;
        }
        return Arrays.equals(this.paramExprs, reflectiveInvocation.paramExprs);
    }

    @Override
    public final int hashCode() {
        // hash = (super * 31 + targetHash) * 31 + Arrays.hashCode(paramExprs); a null target and a
        // null array each contribute 0.
        int hashCode = ((super.hashCode() * 31) + (this.target != null ? this.target.hashCode() : 0)) * 31;
        return Arrays.hashCode(this.paramExprs) + hashCode;
    }

    @Override
    public final String toString() {
        // Formats the unevaluated argument expressions, not their values.
        return formatArgs(this.arguments);
    }
}
