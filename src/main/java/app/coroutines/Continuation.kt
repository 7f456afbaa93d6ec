/*
 * Declares a continuation that exposes its coroutine context and a resume entry point taking an
 * untyped result.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext

interface Continuation<T> {
    val context: CoroutineContext

    fun resumeWith(result: Any?)
}
