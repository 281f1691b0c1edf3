/*
 * Continuation frame for SuspendTransform.transform. On resumption it stores the result, sets the
 * sign bit of label, and calls transform again with a null value and this frame.
 */
package app.workers

import app.flow.SuspendTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GuardedContinuation(
    private val owner: SuspendTransform,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = (label or Int.MIN_VALUE)
        return owner.transform(value = null, continuation = this)
    }
}
