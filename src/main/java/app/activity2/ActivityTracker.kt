/*
 * Loads the latest activity, either refreshed remotely or fetched from its service. For an
 * alertable activity it sends an event and fetches contacts in parallel, then stores the activity
 * as the current task and resets the latest-task repository. Errors from loading, from a missing
 * ID or from either parallel call come back as Left, and then the current task is not updated.
 */
package app.activity2

import app.CurrentTaskRepository
import app.activity.ActionSource
import app.activity.EventRepository as DelayedRouteFetch
import app.activity.ExpiringStore
import app.LatestTaskRepository as ItemSource
import app.data.models.Activity2
import app.network.UnknownError as UnexpectedError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import app.api.ActivityApi as K1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import javax.inject.Inject

class ActivityTracker @Inject constructor(val client: K1_2, val currentTaskRepository: ActionSource, val latestTaskRepository: ItemSource, val selectedContactsRepository: ExpiringStore, val trailRepository: DelayedRouteFetch) {

    suspend fun refreshActivities(refreshFromRemote: Boolean): Either<DomainError, Activity2?> = when {
        refreshFromRemote -> latestTaskRepository.refresh()
        else -> latestTaskRepository.fetch(latestTaskRepository.service)
    }.flatMap { activity ->
        if (activity?.isAlertable == true) {
            either {
                // A null ID raises here, before any parallel work starts.
                val activityId = activity.id?.value
                    ?: raise(UnexpectedError(NullPointerException("Latest activity ID not set")))
                coroutineScope {
                    // Both branches get this either scope to raise into, and the activity ID
                    // serves as both the event argument and the fetch window.
                    with(ParallelSyncLambda(Dispatchers.Default, this@ActivityTracker, this@either, activityId, this@either, activityId)) {
                        invoke()
                    }
                }
            }.map { activity }
        } else {
            // A null or non-alertable activity passes through unchanged, and no parallel calls are
            // made.
            Either.Right(activity)
        }
    }.onRight { activity ->
        if (activity?.isAlertable == true) {
            (currentTaskRepository as CurrentTaskRepository).update(activity)
            // The reset happens only after the current task has been updated with the same
            // activity.
            latestTaskRepository.reset()
        }
    }
}
