/*
 * Continuation frame for ReportEventWorker.doWork. When resumed, it keeps the result, sets the
 * sign bit of label, and calls doWork again with itself as the continuation.
 */
package app.workers

import com.belvitra.core.common.workers.ReportEventWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ReportEventWorkerContinuation(
    private val worker: ReportEventWorker,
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
