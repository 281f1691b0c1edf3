/*
 * Carries a suspended SuspendTransform.transform call across resumptions by saving the resumed
 * value in result and re-entering transform with itself.
 */
package app.activity

import app.flow.SuspendTransform
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChainContinuationAlt(
    private val owner: SuspendTransform,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {

    var label = 0
    var result: Any? = null

    override fun invokeSuspend(value: Any?): Any? {
        result = value
        // Only the sign bit is added; the label's lower bits stay as they were.
        label = label or Integer.MIN_VALUE
        return owner.transform(null, this)
    }
}
