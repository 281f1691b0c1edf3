package app.tracking

import app.data.models.ActivityState
import app.data.models.Location2
import app.state.ConnectionError
import app.state.ConnectionIdle

/**
 * Use case to sync the current activity.
 *
 * @property repositories The timer repositories.
 */
class SyncCurrentActivity(
    private val repositories: TimerRepositories
) {
    /**
     * The pair's first item is the activity state and its second is the location. They are
     * forwarded in that order.
     */
    suspend operator fun invoke(
        triple: Pair<ActivityState, Location2>
    ): Any {
        val task = repositories.syncActivity.handleActivityPanic(
            triple.first,
            triple.second
        )

        return task.fold({ ConnectionError(it) }, { ConnectionIdle })
    }
}
