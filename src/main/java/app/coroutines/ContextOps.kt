/*
 * Bundles several two-argument step functions, picked by mode, that a CoroutineContext fold or
 * similar reduction uses as its operation. They cover joining elements into text, merging an
 * element into a context, counting or finding ThreadContextElements, applying their thread state
 * into a buffer, and a few unrelated lookups. Each call casts its arguments to the types its mode
 * expects, so a wrong accumulator type throws ClassCastException. The class holds nothing but the
 * mode, so one instance can serve any number of folds.
 */
package app.coroutines

import app.lookup.SerializerLookup
import app.serialization.TypeArgumentProvider
import app.threading.ThreadStateBuffer
import app.transport.Defaults
import app.util.ErrorHandler
import com.unity3d.services.core.network.domain.CleanupDirectory
import java.io.File
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.ThreadContextElement

class ContextOps(val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val acc = p1 as String
                val e = p2 as CoroutineContext.Element
                // Builds the comma-separated element list: folding from an empty string over
                // elements A and B yields "A" and then "A, B".
                return if (acc.isEmpty()) e.toString() else "$acc, $e"
            }
            1 -> {
                val left = p1 as CoroutineContext
                val e = p2 as CoroutineContext.Element
                val override = e
                // Any element with the same key is dropped from the accumulated context first, so
                // the incoming element replaces it rather than duplicating it; if nothing else
                // remains, the element alone is the result.
                val minusKey = left.minusKey(e.key)
                return if (minusKey == EmptyCoroutineContext) {
                    override
                } else {
                    // the interceptor is always kept last
                    val key = ContinuationInterceptor.Key
                    val interceptor = minusKey.get(key)
                    if (interceptor == null) {
                        CombinedContext(minusKey, override)
                    } else {
                        val removed = minusKey.minusKey(key)
                        if (removed == EmptyCoroutineContext) {
                            CombinedContext(override, interceptor)
                        } else {
                            CombinedContext(CombinedContext(removed, override), interceptor)
                        }
                    }
                }
            }
            2 -> {
                val count = p1
                val e = p2 as CoroutineContext.Element
                return if (e is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as one, so a stored element becomes 2 on the
                    // next match; a count of zero is replaced by the element itself, and other
                    // counts go up by one; non-thread elements pass the count through.
                    val c = count as? Int ?: 1
                    if (c == 0) e else c + 1
                } else {
                    count
                }
            }
            3 -> {
                val found = p1 as ThreadContextElement<*>?
                val e = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement found and ignores later ones; the result
                // stays null until one is seen.
                return found ?: e as? ThreadContextElement<*>
            }
            4 -> {
                val a = p1 as ThreadStateBuffer
                val e = p2 as CoroutineContext.Element
                if (e is ThreadContextElement<*>) {
                    // updateThreadContext installs the element's state on the current thread and
                    // returns the previous state, stored with the element at the buffer's index so
                    // both can be restored later; the arrays need room for every thread element in
                    // the context.
                    val restored = e.updateThreadContext(a.context)
                    val i = a.index
                    a.values[i] = restored
                    a.index = i + 1
                    a.elements[i] = e
                }
                return a
            }
            5 -> {
                val acc = p1 as KClass<*>
                val ch = p2 as List<*>
                // The !! turns a null from serializersForParameters into a NullPointerException;
                // parametrizedSerializerOrNull may still return null.
                val added = SerializerLookup.serializersForParameters(Defaults.EMPTY, ch, true)!!
                return SerializerLookup.parametrizedSerializerOrNull(acc, added, TypeArgumentProvider(ch, 0))
            }
            6 -> {
                val acc = p1 as KClass<*>
                val ch = p2 as List<*>
                val added = SerializerLookup.serializersForParameters(Defaults.EMPTY, ch, true)!!
                // Same lookup as mode 5 with the provider built from index 1; a found serializer
                // goes through ErrorHandler.nullable, and a null lookup stays null.
                return SerializerLookup.parametrizedSerializerOrNull(acc, added, TypeArgumentProvider(ch, 1))
                    ?.let { ErrorHandler.nullable(it) }
            }
            7 -> return CleanupDirectory.a(p1 as Pair<*, *>, p2 as File)
            8 -> {
                val flag = p1 as Boolean
                val e = p2 as CoroutineContext.Element
                // Returns the flag unchanged and ignores the element.
                return flag
            }
            9 -> {
                val acc = p1 as CoroutineContext
                val e = p2 as CoroutineContext.Element
                // Modes 9 and 10 both add the element to the accumulated context with plus.
                return acc.plus(e)
            }
            10 -> {
                val acc = p1 as CoroutineContext
                val e = p2 as CoroutineContext.Element
                return acc.plus(e)
            }
            else -> {
                val idx = p1 as Int
                val e = p2 as CoroutineContext.Element
                // Any other mode counts elements: each one raises the Int accumulator by one.
                return idx + 1
            }
        }
    }
}
