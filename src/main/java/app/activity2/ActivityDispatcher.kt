package app.activity2

import androidx.work.Data
import app.CurrentTaskRepository
import app.api.ActivityApi
import app.data.models.Activity2
import app.data.models.ActivityStateSerializer
import app.di.ApiModule
import app.network.SuccessResult
import app.network.UnknownError
import arrow.core.Either
import arrow.core.raise.Raise
import arrow.core.raise.either
import arrow.core.raise.ensureNotNull
import com.belvitra.core.data.endpoints.Error
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

/**
 * Changes the current activity on the server (PUT activities/{id}) and keeps the activity the
 * server answers as the current one: PanicWorker sets the status it was scheduled with, DuressWorker
 * sends the activity as it is.
 */
class ActivityDispatcher @Inject constructor(
    private val currentTaskRepository: CurrentTaskRepository,
    private val activitiesEndpoint: StateFlow<ActivityApi>,
) {
    /** Runs [step] on this dispatcher: how the start of an activity hands on (ActivityLocationUpdater). */
    suspend fun <T> dispatch(step: suspend (ActivityDispatcher) -> Either<Error, T>): Either<Error, T> = step(this)

    /** An activity the server started becomes the current one, the task that tracking follows. */
    fun onActivityStarted(activity: Activity2): Either<Error, Activity2> {
        currentTaskRepository.update(activity)
        return Either.Right(activity)
    }

    /** A planned activity stays the current one as it is. */
    fun onActivityPlanned(): Either<Error, Activity2> =
        currentTaskRepository.getState().value?.let { Either.Right(it) }
            ?: Either.Left(UnknownError(NullPointerException("Activity not set.")))

    /** Sends the current activity as it is. */
    suspend fun update(): Either<Error, Activity2> = updateCurrentActivity { it }

    /** Sets the current activity's status to the input's "activity_status" (as PanicScheduler writes it) and sends it. */
    suspend fun forceUpdate(input: () -> Data): Either<Error, Activity2> {
        val status = input().getString("activity_status")
            ?: return Either.Left(UnknownError(IllegalArgumentException("Activity status not set.")))
        val state = ApiModule.json.decodeFromString(ActivityStateSerializer(), status)
        return updateCurrentActivity { it.copy(_status = state) }
    }

    /** Loads the current activity as the server has it now (GET activities/{id}) and keeps it as the current one. */
    suspend fun fetchCurrentTask(): Either<Error, Activity2> = either {
        val activity = ensureNotNull(currentTaskRepository.getState().value) { UnknownError(NullPointerException("Activity not set.")) }
        val id = ensureNotNull(activity.id) { UnknownError(NullPointerException("Activity ID not set.")) }
        val answer = activitiesEndpoint.value.getActivity(id.value).bind()
        ((answer as? SuccessResult<*>)?.body as? Activity2 ?: activity).also { currentTaskRepository.update(it) }
    }

    suspend fun updateCurrentActivity(change: (Activity2) -> Activity2): Either<Error, Activity2> = either {
        val activity = ensureNotNull(currentTaskRepository.getState().value) { UnknownError(NullPointerException("Activity not set.")) }
        val id = ensureNotNull(activity.id) { UnknownError(NullPointerException("Activity ID not set.")) }
        val sent = change(activity)
        val answer = activitiesEndpoint.value.updateActivity(id.value, sent, false).bind()
        ((answer as? SuccessResult<*>)?.body as? Activity2 ?: sent).also { currentTaskRepository.update(it) }
    }

    /** Changes the current activity with [update] (raising stops it) and sends it (ActivityLoader). */
    @JvmName("dispatchUpdate")
    suspend fun dispatch(update: (Raise<Throwable>, Activity2) -> Activity2): Either<Error, Activity2> = either {
        val activity = ensureNotNull(currentTaskRepository.getState().value) { UnknownError(NullPointerException("Activity not set.")) }
        val changed = either<Throwable, Activity2> { update(this, activity) }.mapLeft { UnknownError(it) }.bind()
        updateCurrentActivity { changed }.bind()
    }
}
