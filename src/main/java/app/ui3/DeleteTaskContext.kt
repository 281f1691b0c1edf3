package app.ui3

import app.activity.ResumeState
import app.activity2.ActivitySyncer
import app.data.models.Activity2

/**
 * Holds the task together with the dependencies used to delete it.
 */
class DeleteTaskContext(
    val task: Activity2,
    val repository: ResumeState,
    val deleteUseCase: ActivitySyncer
)
