/*
 * Forwards every value of the wrapped flow to the collector through an adapter chosen by mode,
 * either one of two SuspendTransform variants or a SessionState.
 */
package app.workers

import app.flow.SuspendTransform
import flow.SessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class FlowCollectWrapper(
    private val delegate: Flow<Any?>,
    private val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> delegate.collect(
                SuspendTransform(
                    callback = collector,
                    type = 3
                )
            )

            1 -> {
                // Each collect call gets its own IntRef starting at 0, so separate collections
                // never share the counter.
                val intRef = Ref.IntRef()
                delegate.collect(SessionState(intRef, collector))
            }
            else -> delegate.collect(
                SuspendTransform(
                    callback = collector,
                    type = 15
                )
            )
        }
    }
}
