/*
 * Puts an activity the client accepted into the matching store: planned ones go to the planned
 * store, favourites to the favourite store, and any other is removed from the planned list. A
 * failed client result returns before any store is touched.
 */
package app.activity2

import app.activity.FilterStore as ActivityUpdater
import app.activity.FilterStore
import app.data.models.Activity2
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error
import app.api.ActivityApi as K1_2

class TaskSyncHandler(
    private val client: K1_2,
    private val plannedTasksRepository: ActivityUpdater,
    private val favouriteTasksRepository: FilterStore
) {
    suspend fun syncTask(activity: Activity2): Either<Error, Activity2> {
        val either = client.z(activity)

        if (either !is Either.Right) {
            return either
        }

        val synced = either.value
        // isPlanned is checked first, so an activity that is both planned and favourite reaches
        // only the planned store.
        if (synced.isPlanned) {
            plannedTasksRepository.setActivityBackground(synced)
        } else if (synced.isFavourite) {
            val id = checkNotNull(synced.id) { "Activity ID not set." }.value
            favouriteTasksRepository.setActivityBackground(synced)
        } else {
            plannedTasksRepository.execute { planned -> (planned as List<*>?).orEmpty().filter { (it as Activity2).id != synced.id } }
        }
        return either
    }
}
