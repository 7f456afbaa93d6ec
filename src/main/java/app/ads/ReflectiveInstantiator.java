/*
 * Builds an object by reflection from an argument list. Index 0 is the Class, optional index 1 is
 * the list of constructor arguments, and optional index 2 is a list of parameter types. With
 * explicit types it calls the public constructor of exactly that signature. Without them it takes
 * the first public constructor whose parameter count and types fit the arguments. Any failure is
 * rethrown as u5f2, carrying the session, its callbacks and a message built from the class name,
 * the arguments and the types.
 */
package app.ads;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ironsource.adqualitysdk.sdk.i.u5f2;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveInstantiator extends AdUtils {
    public ReflectiveInstantiator(int kind) {
        super(kind);
    }

    public static Object createInstance(Session session, ArrayList arguments) {
        Constructor ctor = null;

        Class clazz = (Class) AdUtils.getArgument(arguments, 0, Class.class);

        // Defaults to an empty list, so a call with only the Class can match only a constructor
        // with zero parameters.
        List params = new ArrayList();
        if (arguments.size() > 1) {
            params = (List) AdUtils.getArgument(arguments, 1, List.class);
        }

        List explicitTypes = null;
        if (arguments.size() > 2) {
            explicitTypes = (List) AdUtils.getArgument(arguments, 2, List.class);
        }

        try {
            if (explicitTypes != null) {
                // Signature instantiation
                Class[] sig = new Class[explicitTypes.size()];
                explicitTypes.toArray(sig);
                String tag = ReflectionUtils.TAG;
                // getConstructor finds public constructors only. A signature with no public match
                // throws NoSuchMethodException, which is caught below.
                return clazz.getConstructor(sig).newInstance(params.toArray());
            }
            // Reflective instantiation: first public constructor whose parameters fit the arguments
            String tag = ReflectionUtils.TAG;

            // getConstructors returns public constructors in no particular order. When several
            // fit, which one is picked is not fixed.
            for (Constructor candidate : clazz.getConstructors()) {
                if (candidate.getParameterTypes().length == params.size()
                        && ReflectionUtils.matchesParameters(candidate.getParameterTypes(), params)) {
                    ctor = candidate;
                    break;
                }
            }
            // If no constructor fit, ctor is still null here and the call throws
            // NullPointerException. The catch then wraps it like any other failure.
            return ctor.newInstance(params.toArray());
        } catch (Exception e) {
            // Exceptions thrown inside the constructor arrive wrapped in InvocationTargetException
            // and become the cause. The types part of the message is added only when explicit
            // types were given.
            StringBuilder message = new StringBuilder();
            message.append(StringFog.decrypt("", ""));
            message.append(clazz.getName());
            message.append(StringFog.decrypt("", ""));
            message.append(params);
            message.append(explicitTypes != null ? StringFog.decrypt("", "") + explicitTypes : "");
            throw new u5f2(session, session.callbacks, message.toString(), e);
        }

    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
