/*
 * Continuation frame for PanicWorker.doWork. When resumed, it keeps the result, sets the sign bit
 * of label, and re-enters doWork with itself as the continuation.
 */
package app.workers

import com.belvitra.core.common.workers.PanicWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PanicWorkerContinuation(
    private val worker: PanicWorker,
    continuation: ContinuationImpl,
) : ContinuationImpl(continuation) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = (label or Int.MIN_VALUE)
        return worker.doWork(continuation = this)
    }
}
