/*
 * Syncs one activity through the activity service and maps the Either to a loading state: Idle on
 * Right, or Failed with the Left value cast to Error.
 */
package app.ui3

import app.data.models.Activity2
import app.loading.Failed
import app.loading.Idle
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

class FetchActivityAction(val interactor: JourneyInteractor) {

    suspend fun invokeSuspend(activity: Activity2): Any {
        val result: Either<*, *> = interactor.activityService.syncActivity(activity)
        return when (result) {
            is Either.Right -> Idle
            is Either.Left -> Failed(result.value as Error)
        }
    }
}
