/*
 * Moves the current activity's finish time by a duration, reading it from the observed Activity2
 * state and storing an updated copy through the current task repository.
 */
package app.tracking

import androidx.compose.runtime.State
import app.data.models.Activity2
import app.network.UnknownError
import app.state.ConnectionError
import app.state.ConnectionIdle
import arrow.core.raise.either
import java.util.Date
import kotlin.time.Duration

class ExtendFinishTime(
    private val repositories: TimerRepositories,
    private val finishTimeProperty: State<Activity2?>,
) {
    suspend operator fun invoke(duration: Duration): Any =
        either {
            // Compute the new finish time.
            val currentFinishTime = finishTimeProperty.value?.finishTime?.time
                ?: raise(IllegalStateException("Finish time not set."))
            // For example, 10:00 plus 15 minutes adds 900000 ms, giving 10:15.
            val newFinishTime = Date(currentFinishTime + duration.inWholeMilliseconds)

            // Update the finish time in the repository.
            repositories.currentTaskRepository.runWith { it?.copy(finishTime = newFinishTime) }
        }.mapLeft { UnknownError(it) }
            .fold({ ConnectionError(it) }, { ConnectionIdle })

}
