package app.tracking

import app.activity2.ActivityUpdateLambda
import app.data.models.ActivityState
import app.result.ConnectionError
import app.result.ConnectionIdle

/**
 * Use case to save the activity status.
 */
class SaveStatus(
    private val repositories: TimerRepositories
) {
    /**
     * Always sends connectionStatus 1 with the given state. Failures become ConnectionError and
     * success becomes ConnectionIdle.
     */
    suspend operator fun invoke(state: ActivityState): Any {
        val task = repositories.saveStatusUseCase.updateActivity(
            transformer = ActivityUpdateLambda(
                activityInfo = state,
                connectionStatus = 1
            )
        )

        return task.fold({ ConnectionError(it) }, { ConnectionIdle })
    }
}
