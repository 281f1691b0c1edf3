/*
 * Dispatches ActivityUpdater kind 0, which moves the activity's finish time later by passage and
 * marks it active; the sync queue runs only when the result is Right.
 */
package app.activity2

import app.data.models.Activity2
import app.sync.ActivitySyncQueue
import com.belvitra.core.data.endpoints.Error as DomainError
import arrow.core.Either
import kotlin.time.Duration

class ActivityLoader(
    private val userStore: ActivitySyncQueue,
    private val activityStore: ActivityDispatcher
) {
    suspend operator fun invoke(passage: Duration): Either<DomainError, Activity2?> =
        activityStore.dispatch(ActivityUpdater(0x00, passage)).onRight { userStore.sync() }
}
