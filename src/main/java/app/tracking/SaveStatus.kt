/*
 * Saves an activity state by passing it, inside an ActivityUpdateLambda, to the dispatcher's
 * updateCurrentActivity call, then reports the outcome as a connection status.
 */
package app.tracking

import app.activity2.ActivityUpdateLambda
import app.data.models.ActivityState
import app.state.ConnectionError
import app.state.ConnectionIdle

/**
 * Use case to save the activity status.
 */
class SaveStatus(
    private val repositories: TimerRepositories
) {
    suspend operator fun invoke(state: ActivityState): Any {
        val task = repositories.saveStatusUseCase.updateCurrentActivity(
            ActivityUpdateLambda(
                state,
                1
            )
        )

        // A failure becomes ConnectionError carrying its value; any success becomes
        // ConnectionIdle, ignoring the returned value.
        return task.fold({ ConnectionError(it) }, { ConnectionIdle })
    }
}
