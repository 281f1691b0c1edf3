/*
 * Resumes by calling collect on the wrapped dispatcher with null, ignoring the result it is given.
 */
package app.flow2

import app.session.SuspendingDispatcher

class EventCallbackContinuation(
    private val delegate: SuspendingDispatcher
) {
    suspend fun invokeSuspend(result: Any?): Any? {
        return delegate.collect(null)
    }
}
