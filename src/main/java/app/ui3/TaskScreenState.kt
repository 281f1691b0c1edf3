/*
 * Holds the activity shown, a Long used for the status icon, the delete ConnectionState, and a
 * perform callback that takes an Action.
 */
package app.ui3

import app.data.models.Activity2
import app.state.ConnectionState

/**
 * UI state holder for the task details screen.
 */
data class TaskScreenState(
    val activity: Activity2,
    val allowedAlertResumeDelay: Long,
    val deleteState: ConnectionState,
    val perform: (Action) -> Unit
) {
    /**
     * task is only another name for activity.
     */
    val task: Activity2 get() = activity

    override fun toString(): String =
        "State(activity=$activity, allowedAlertResumeDelay=$allowedAlertResumeDelay, deleteState=$deleteState, perform=$perform)"
}
