/*
 * Holds up to two references and a flag, and the constructor that is used fixes kind, which tells
 * run() how to cast first and other back. Kind 0 moves a request through its handler. Kind 2
 * forwards a lifecycle event to a registry. Any kind other than 0, 1 or 2 wraps this object in a
 * JobRunnable and hands it to the executor. Each branch relies on its constructor's pairing of
 * first and other, so swapping those assignments breaks the cast in the matching branch.
 */
package app.ble2

import androidx.fragment.app.i0_2
import androidx.fragment.app.n0_2
import androidx.fragment.app.s0_2
import androidx.lifecycle.n_2
import androidx.lifecycle.y_2
import app.executor.TaskExecutor
import app.jobs.JobRunnable
import app.transition.TransitionState
import app.work.WorkItem

// Runnable shared by several callers; kind selects the action performed in run().
class ActionRunnable : Runnable {
    val other: Any
    val kind: Int
    val first: Any
    /**
     * For kind 0 this is clearActive, which makes run() set finishRequested and post the release
     * task. For kind 2 it records that the event has already been dispatched.
     */
    var flag: Boolean = false

    constructor(handler: RequestHandler, request: Request, clearActive: Boolean) {
        kind = 0
        first = handler
        other = request
        flag = clearActive
    }

    constructor(outgoing: s0_2, incoming: s0_2, useIncoming: Boolean, state: TransitionState) {
        kind = 1
        first = incoming
        other = outgoing
        flag = useIncoming
    }

    constructor(registry: y_2, event: n_2) {
        kind = 2
        first = event
        other = registry
        flag = false
    }

    constructor(work: WorkItem, executor: TaskExecutor) {
        kind = 3
        first = work
        flag = false
        other = executor
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Release task, posted only when flag is set and the request does not start here.
                val release = RequestRunnable(this, 0)
                val cell = other as Request
                if (flag) {
                    cell.finishRequested = true
                }
                val conn = first as RequestHandler
                if (!cell.pending) {
                    if (flag) {
                        conn.handler.post(release)
                    }
                } else {
                    // Pending is cleared before tryStart, so a later run sees the request as no
                    // longer pending.
                    cell.pending = false
                    val cleared = RequestHandler.tryStart(conn, cell)
                    // Example: with flag true and pending true, a false result from tryStart
                    // leaves finishRequested true and pending false, and the release task is
                    // posted.
                    if (cleared) {
                        val next = RequestRunnable(this, 1)
                        cell.followUp = next
                        conn.handler.post(next)
                    } else if (flag) {
                        conn.handler.post(release)
                    }
                }
            }
            1 -> {
                val incoming = first as s0_2
                val outgoing = other as s0_2
                val seOther: n0_2? = i0_2.a
                if (flag) {
                    incoming.c.enterTransitionCallback
                } else {
                    outgoing.c.enterTransitionCallback
                }
            }
            2 -> {
                // Dispatches the lifecycle event only once
                if (!flag) {
                    val registry = other as y_2
                    val event = first as n_2
                    registry.f(event)
                    flag = true
                }
            }
            else -> {
                // The executor gets a JobRunnable with code 15 wrapping this object, not the
                // object itself.
                val task = JobRunnable(this, 15)
                (other as TaskExecutor).execute(task)
            }
        }
    }
}
