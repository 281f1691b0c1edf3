/*
 * Pushes one activity to the API: a planned activity is passed to z with its own id as
 * createdFromFavourite, and any other activity is deleted by id. The result then updates the
 * planned store or the favourite store. A missing id fails as UnknownError before any call is
 * made.
 */
package app.activity2

import app.activity.FilterStore as FavouriteTasksStore
import app.activity.FilterStore
import app.data.models.Activity2
import app.data.models.Id
import com.belvitra.core.data.endpoints.Error as DataError
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import app.api.ActivityApi as K1_2

class ActivitySyncer(
    private val activityService: K1_2,
    private val plannedTasksRepository: FilterStore,
    private val favouriteTasksRepository: FavouriteTasksStore,
    ) {
    suspend fun syncActivity(activity: Activity2): Either<DataError, Activity2> {
        return either<NullPointerException, Id> {
            ensureNotNull(activity.id) {
                NullPointerException("Activity ID not set.")
            }
        }.mapLeft<DataError> {
            UnknownError(it)
        }.flatMap {
            if (activity.isPlanned) {
                activityService.z(activity.copy(createdFromFavourite = it))
            } else {
                // Deletion returns the original activity, so later steps see the same object.
                activityService.deleteActivity(it.value).map { activity }
            }

        }.onRight {
            if (activity.isPlanned) {
                plannedTasksRepository.setActivityBackground(it)
            } else if (activity.isFavourite) {
                // This throws outside the Either, so a favourite without an id propagates as an
                // exception rather than a Left.
                val activityId = it.id ?: throw IllegalStateException("Activity ID not set.")
                favouriteTasksRepository.execute { (favouriteTasksRepository.value as Iterable<*>).filter { (it as Activity2).id != activityId } }
            }
        }

    }
}
