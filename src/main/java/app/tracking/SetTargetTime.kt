package app.tracking

import app.activity2.ActivityUpdater
import app.state.ConnectionError
import app.state.ConnectionIdle
import kotlin.time.Duration

/**
 * Use case to set the target time.
 *
 * @property repositories The timer repositories.
 */
class SetTargetTime(
    private val repositories: TimerRepositories
) {
    /**
     * Writes through the same updater as SaveStatus, with connectionStatus 1 and the duration as
     * timeCompleted. The result folds the same way.
     */
    suspend operator fun invoke(duration: Duration): Any {
        val task = repositories.saveStatusUseCase.dispatch(
            ActivityUpdater(
                1,
                duration
            )
        )

        return task.fold({ ConnectionError(it) }, { ConnectionIdle })
    }
}
