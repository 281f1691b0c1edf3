/*
 * Resume state for a suspended content.execute call. Each resume stores the result, sets the sign
 * bit of label and re-enters execute with two null arguments and this continuation.
 */
package app.features.starttracking

import app.content.FileContent
import kotlin.coroutines.jvm.internal.ContinuationImpl

class PaymentContinuation(
    val content: FileContent,
    prev: ContinuationImpl
) : ContinuationImpl(prev) {
    var resultValue: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        this.label = this.label or Int.MIN_VALUE
        return content.execute(null, null, this)
    }
}
