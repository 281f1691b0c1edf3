/*
 * Decides whether a work spec may run by checking it against a list of constraint controllers. A
 * spec is eligible only when no controller returns true for both `b(spec)` and
 * `c(controller.a.f())`. The names of any controllers that block it are logged. The secondary
 * constructor builds a fixed set of controllers from the given trackers, and `then` hands a copy
 * of the list on as a wrapped result.
 */
package work.constraints

import C3.q_2
import app.Logger2
import app.common.Results
import app.constraints.ConstraintTrackers
import app.work.constraints.TAG
import work.constraints2.a_2
import work.constraints2.d_2
import work.constraints2.e_2
import work.constraints2.f_2

class ConstraintControllers(val controllers: List<d_2>) : ResultContinuation {
    /**
     * Builds seven controllers, four of them from the network state tracker, in a fixed order.
     */
    constructor(trackers: ConstraintTrackers)
            : this(
        listOf(
            a_2(trackers.batteryChargingTracker, 0),
            a_2(trackers.batteryNotLowTracker),
            a_2(trackers.storageNotLowTracker, 4),
            a_2(trackers.networkStateTracker, 2),
            a_2(trackers.networkStateTracker, 3),
            f_2(trackers.networkStateTracker),
            e_2(trackers.networkStateTracker)
        )
    )

    fun isEligible(spec: q_2): Boolean {
        val unmatchedControllers = mutableListOf<d_2>()
        // Every controller is checked even after one blocks the spec, so the log lists all the
        // blocking controllers.
        controllers.forEach { controller ->
            if (controller.b(spec) &&
                controller.c(controller.a.f())
            ) {
                unmatchedControllers.add(controller)
            }
        }
        if (unmatchedControllers.isNotEmpty()) {
            // Logs only when at least one controller blocks, naming each controller by its class.
            Logger2.get().debug(
                TAG,
                "Work ${spec.a} constrained by " +
                    unmatchedControllers.joinToString(transform = { it.javaClass.simpleName })
            )
        }

        // An empty list means no controller blocked the spec.
        return unmatchedControllers.isEmpty()
    }

    override fun then(input: ContinuationInput): Any? {
        // Copies the controllers into a new list, so the wrapped result does not share
        // `controllers` itself.
        val list = ArrayList<Any?>()
        list.addAll(controllers)
        return Results.wrap(list)
    }
}
