/*
 * Applies a caller-supplied edit to the current activity, syncs the edited copy through
 * TaskSyncHandler, and writes the synced result back to the current-activity state only when every
 * step succeeded, so any failure leaves that state untouched.
 */
package app.activity2

import app.activity.ActionSource
import app.data.models.Activity2
import app.network.UnknownError
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error

class ActivityUpdater2(
    private val currentTaskRepository: ActionSource,
    private val taskSync: TaskSyncHandler
) {
    suspend fun updateActivity(
        function: Raise<RuntimeException>.(Activity2) -> Activity2
    ): Either<Error, Activity2> {
        // A missing current activity or an error raised by the edit becomes UnknownError, and
        // syncTask is then skipped.
        val either = either<RuntimeException, Activity2> {
            val activity = ensureNotNull(currentTaskRepository.state.value) {
                NullPointerException("Activity not set.")
            }

            function(this, activity)
        }.mapLeft<Error> { UnknownError(it) }
            .flatMap { taskSync.syncTask(it) }

        if (either is Either.Right) {
            val updated = either.value
            currentTaskRepository.runWith { updated }
        }

        return either
    }
}
