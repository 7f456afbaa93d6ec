package app.coroutines

import app.exec.CoroutineContextDefaults
import kotlin.coroutines.CoroutineContext

/**
 * Base class for a context made of a single element. Every operation delegates to
 * CoroutineContextDefaults, and a subclass supplies only the key.
 */
abstract class CoroutineContextElement(override val key: CoroutineContext.Key<*>) : CoroutineContext.Element {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        return CoroutineContextDefaults.foldElement(this, initial, operation)
    }

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return CoroutineContextDefaults.getElement(this, key)
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return CoroutineContextDefaults.minusElementKey(this, key)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return CoroutineContextDefaults.plusContext(context, this)
    }
}
