package app.tracking

import app.state.ConnectionError
import app.state.ConnectionIdle
import kotlin.time.Duration

/**
 * Use case to extend the local timer.
 *
 * @property repositories The timer repositories.
 */
class ExtendLocalTimer(
    private val repositories: TimerRepositories
) {
    /**
     * Failures become ConnectionError carrying the cause. Success becomes ConnectionIdle, and its
     * value is discarded.
     */
    suspend operator fun invoke(duration: Duration): Any {
        val task = repositories.extendLocalTimerUseCase(
            duration
        )

        return task.fold({ ConnectionError(it) }, { ConnectionIdle })
    }
}
