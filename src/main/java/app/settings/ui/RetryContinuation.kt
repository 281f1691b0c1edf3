/*
 * Suspension state for ChurnRetryEscalator.process. On resume it stores the delivered value, sets
 * the sign bit of label and calls process again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings.ui

import app.retry.ChurnRetryEscalator
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [ChurnRetryEscalator.process].
 */
class RetryContinuation(
    @JvmField val escalator: ChurnRetryEscalator,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The OR sets only the sign bit and leaves the lower bits of label unchanged.
        label = label or Int.MIN_VALUE
        return escalator.process(null, this)
    }
}
