/*
 * Keeps the state of a suspended SuspendWorker.doWork call; on resumption it stores the result,
 * sets the label's sign bit and calls doWork again with itself to continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl
import ui.image.SuspendWorker

class ResumeContinuation(val owner: SuspendWorker, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var label: Int = 0
    var result: Result<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the continuation as being resumed
        this.label = this.label or Int.MIN_VALUE
        return owner.doWork(this)
    }
}
