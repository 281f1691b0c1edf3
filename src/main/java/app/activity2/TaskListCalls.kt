package app.activity2

import app.activity.BaseRepository
import app.api.ActivityApi
import app.data.models.Activity2
import app.network.SuccessResult
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

/*
 * What the task lists (ActivitySyncer and its neighbours in this package) call on the activity
 * client and on the task stores, where the build's classes don't declare it.
 */

/**
 * z, the R8 name under which the task code calls [ActivityApi.updateActivity] for a whole
 * [Activity2]: the activity is sent to its own id; the answer is the activity the server returns,
 * or the one sent when the server sends no body (204).
 */
suspend fun ActivityApi.z(activity: Activity2): Either<Error, Activity2> =
    updateActivity(activity.id?.value ?: 0L, activity, false).map { (it as? SuccessResult<*>)?.body as Activity2? ?: activity }

/**
 * Files [activity] in a store that holds a list of activities (the planned tasks): it takes the
 * place of the entry with its id, or is appended when no entry has that id.
 */
suspend fun BaseRepository.setActivityBackground(activity: Activity2) = runWith { value ->
    val activities = (value as List<*>?).orEmpty().map { it as Activity2 }
    if (activities.any { it.id == activity.id }) {
        activities.map { if (it.id == activity.id) activity else it }
    } else {
        activities + activity
    }
}
