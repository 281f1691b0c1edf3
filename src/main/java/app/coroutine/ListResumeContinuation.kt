/*
 * Keeps the state of a suspended paginate call on a DispatchAdapter, then resumes it by storing
 * the result, flagging the label and calling paginate again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ListResumeContinuation(val owner: DispatchAdapter, completion: ContinuationImpl?) : ContinuationImpl(completion) {

    var worker: DispatchAdapter? = null
    var items: List<Any?>? = null
    var label: Int = 0
    var index: Int = 0
    var result: Result<Any?>? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit marks the continuation as being resumed
        this.label = label or Int.MIN_VALUE
        // Returns paginate's result unchanged, so a suspension marker or a final value goes
        // straight back to the caller.
        return owner.paginate(0, null, this)
    }
}
