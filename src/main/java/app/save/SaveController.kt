/*
 * Groups the task repository, task cache and save service so save logic reaches them through one
 * holder.
 */
package app.save

import app.activity.ActionSource
import app.activity.ResumeState
import app.activity2.ActivityInteractor

class SaveController(
    val currentTaskRepository: ActionSource,
    val taskCache: ResumeState,
    val saveService: ActivityInteractor
)
