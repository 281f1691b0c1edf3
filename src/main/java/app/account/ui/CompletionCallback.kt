/*
 * Turns a stored kind code into one tracking action, sent to the owner's perform when the callback
 * is invoked with no arguments. Kinds 0, 2 and any unlisted value send ResultEvent, and kind 3
 * sends CancelEvent.
 */
package app.account.ui

import kotlin.jvm.functions.Function0
import app.data.models.ActivityState
import app.tracking.CancelEvent
import app.tracking.FinishResult
import app.tracking.ResultEvent
import app.tracking.TrackingState

class CompletionCallback(
    val owner: TrackingState,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                owner.perform(ResultEvent)
            }
            1 -> {
                val curActivity = owner.currentActivity
                // A null current activity counts as not overdue, because isOverdue == true then
                // fails, so the result is CANCELLED.
                owner.perform(FinishResult(if (curActivity?.isOverdue == true) {
                    ActivityState.COMPLETE
                } else {
                    ActivityState.CANCELLED
                }, null))
            }
            2 -> {
                owner.perform(ResultEvent)
            }
            3 -> {
                owner.perform(CancelEvent)
            }
            else -> {
                owner.perform(ResultEvent)
            }
        }
    }
}
