/*
 * Serves as a fold step that copies each visited context element into the scratch array at the
 * shared cursor; a scratch array shorter than the element count throws
 * ArrayIndexOutOfBoundsException.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref.IntRef

class ElementCollector(val scratch: Array<CoroutineContext>, val cursor: IntRef) :
    (Unit, CoroutineContext.Element) -> Unit {
    override fun invoke(u: Unit, element: CoroutineContext.Element) {
        // Post-increment reads the slot first, so the first element lands at the cursor's starting
        // value.
        val idx = cursor.element++
        scratch[idx] = element
    }
}
