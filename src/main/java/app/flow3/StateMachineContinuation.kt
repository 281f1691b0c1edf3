package app.flow3

import app.flow.FlowCollector2
import app.session.SuspendingDispatcher

class StateMachineContinuation(
    val owner: SuspendingDispatcher,
) {
    /**
     * The result of the last suspension point.
     */
    @JvmField var result: Any? = null

    /**
     * Label of the state machine; the sign bit marks a resumption.
     */
    @JvmField var label: Int = 0

    @JvmField
    var wrappedDownstream: FlowCollector2? = null

    /**
     * Stores [value], marks the label as resumed and re-enters [SuspendingDispatcher.collect].
     */
    public suspend operator fun invoke(value: Any?): Any? {
        result = value
        // OR keeps the low bits, so label 2 becomes Int.MIN_VALUE + 2 and the state number
        // survives.
        label = label or Int.MIN_VALUE
        // Re-enters collect, which reads the stored result and label.
        return owner.collect(null)
    }
}
