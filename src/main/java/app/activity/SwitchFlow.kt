/*
 * A Flow whose collect behaviour is chosen by mode, which also fixes how payload is cast. Payload
 * may be a block or source object fed a SuspendTransform wrapper, a list emitted item by item, a
 * single value, a collector lambda, or an array of flows. The secondary constructor picks mode 4
 * for a lambda builder.
 */
package app.activity

import app.panic.CheckInPipelineLambda
import app.flow.CallbackFactory
import app.flow.SuspendTransform
import app.session.SuspendBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SwitchFlow(
    private val mode: Int,
    private val payload: Any?,
) : Flow<Any?> {

    constructor(fn: suspend FlowCollector<Any?>.() -> Unit) : this(4, fn)

    // The mode selects which kind of source the payload holds.
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> (payload as SuspendBlock)(SuspendTransform(collector, 6))
            // Items are emitted in list order; an empty list emits nothing.
            1 -> for (item in payload as List<Any?>) collector.emit(item)
            2 -> collector.emit(payload)
            3 -> (payload as ic.o_2).b(SuspendTransform(collector, 14))
            4 -> {
                val safeCollector = ic.A_2(collector, coroutineContext)
                // The finally block makes the release call run whether the lambda completes or
                // throws.
                try {
                    (payload as suspend FlowCollector<Any?>.() -> Unit)(safeCollector)
                } finally {
                    safeCollector.releaseIntercepted()
                }
            }
            else -> {
                // Any mode outside 0 to 4 lands here, so its payload must be an array of flows or
                // the cast fails.
                val flows = payload as Array<Flow<Any?>>
                val source = ic.t_2(
                    flows,
                    CallbackFactory(flows, 21),
                    CheckInPipelineLambda(3, null, 5),
                    collector,
                    null
                )
                // The block gets the caller's continuation; its return value is either the result
                // or the suspension marker.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val scope = ic.v_2(continuation, continuation.context)
                    x7.c_2.a(scope, scope, source)
                }
            }
        }
    }
}
