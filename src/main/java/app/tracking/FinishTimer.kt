package app.tracking

import app.state.ErrorResult
import app.state.SuccessResult

/**
 * Use case to finish the timer.
 *
 * @property repositories The timer repositories.
 */
class FinishTimer(
    private val repositories: TimerRepositories
) {
    /**
     * Unlike the other use cases, maps failure to ErrorResult and success to SuccessResult.
     */
    suspend operator fun invoke(b: Boolean): Any {
        val task = repositories.finishUseCase.loadLatestTask()

        return task.fold({ ErrorResult(it) }, { SuccessResult })
    }
}
