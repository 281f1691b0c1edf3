/*
 * Builds one callback flow for each relevant constraint controller and passes the flows to
 * SwitchFlow. The distinct results are collected on a new coroutine, and the caller cancels its
 * returned Job to stop tracking.
 */
package app.work.constraints

import app.activity.SwitchFlow
import app.runtime.Constraints
import app.session.SuspendingDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import work.constraints.ConstraintControllers
import work.constraints2.ConstraintTrackingCollector
import work.logging.Logger2

internal val TAG: String = Logger2.tagWithPrefix("WorkConstraintsTracker")

internal fun ConstraintControllers.startTracking(
    constraints: Constraints?,
    dispatcher: CoroutineDispatcher,
    listener: ConstraintsListener,
): Job {
    // A fresh Job, not tied to any caller scope, parents the launch, so cancelling it ends
    // collection.
    val job = Job()
    CoroutineScope(dispatcher + job).launch {
        // Only controllers whose isConstrained check returns true for these constraints are
        // tracked.
        val constrained =
            controllers.filter { it.isConstrained(constraints) }

        val constraintFlows =
            constrained.map { callbackFlow(ConstraintTrackingCollector(it)) }
                .toTypedArray()

        // Consecutive equal values are dropped, so the collector sees only changes.
        SwitchFlow(constraintFlows, 5)
            .distinctUntilChanged()
            .collect(SuspendingDispatcher(11, listener, constraints))
    }

    return job
}
