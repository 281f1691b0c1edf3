/*
 * Refreshes the task through the coordinator's use case, stores a successful Activity2 and maps
 * the Either to a result.
 */
package app.launch

import androidx.compose.runtime.MutableState
import app.data.models.Activity2
import app.state.ErrorResult
import app.state.SuccessResult
import arrow.core.Either

internal class StoreResultCoroutine(
    private val coordinator: LaunchCoordinator,
    private val property: MutableState<Activity2?>,
) {

    suspend fun run(): Any {
        val result = coordinator.checkRunner.refreshTask()
            .onRight { property.value = it }
        return when (result) {
            is Either.Right -> SuccessResult
            is Either.Left -> ErrorResult(result.value)
        }
    }
}
