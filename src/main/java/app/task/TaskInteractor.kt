/*
 * Holds four task repositories as read-only properties; the package's task lambdas read the
 * prompt, save and latest ones, casting the latest to concrete types.
 */
package app.task

import app.activity.ActionSource
import app.activity.ItemSource
import app.activity2.ActivityTracker
import app.activity2.TaskSyncHandler

class TaskInteractor(
    val currentTaskRepository: ActionSource,
    latestTaskRepository: ItemSource,
    promptRepository: ActivityTracker,
    saveRepository: TaskSyncHandler
) {
    val saveRepository: TaskSyncHandler = saveRepository

    val latestTaskRepository: ItemSource = latestTaskRepository
    val promptRepository: ActivityTracker = promptRepository
}
