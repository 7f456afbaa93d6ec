/*
 * Defines a stateless singleton coroutine context element that is its own key. Each ContextSet
 * operation is forwarded to the matching CoroutineContextDefaults helper with this element passed
 * in. plus passes the incoming set first and this element second.
 */
package kotlinx.coroutines;

import app.coroutines.ContextElement;
import app.coroutines.ContextKey;
import app.coroutines.ContextSet;
import app.exec.CoroutineContextDefaults;
import app.function.Function2;

public final class z0_2 implements ContextElement, ContextKey {
    /**
     * The only instance, with no fields, so every use shares the same object.
     */
    public static final z0_2 a = new z0_2();

    @Override // app.coroutines.ContextSet
    public final Object fold(Object obj, Function2 function2) {
        return CoroutineContextDefaults.fold(this, obj, function2);
    }

    @Override // app.coroutines.ContextElement
    public final ContextElement get(ContextKey contextKey) {
        return CoroutineContextDefaults.get(this, contextKey);
    }

    // The element serves as its own key
    @Override // app.coroutines.ContextElement
    public final ContextKey getKey() {
        return this;
    }

    @Override // app.coroutines.ContextSet
    public final ContextSet minusKey(ContextKey contextKey) {
        return CoroutineContextDefaults.minusKey(this, contextKey);
    }

    @Override // app.coroutines.ContextSet
    public final ContextSet plus(ContextSet contextSet) {
        return CoroutineContextDefaults.plus(contextSet, this);
    }
}
