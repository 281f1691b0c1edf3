/*
 * Fetches the current task and, on success, passes its value (possibly null) to
 * latestTaskRepository.runWith. The fetch result, Right or Left, is returned unchanged.
 */
package app.activity2

import app.LatestTaskRepository
import app.data.models.Activity2
import arrow.core.Either
import com.belvitra.core.data.endpoints.Error

class LoadLatestTaskUseCase(
    private val currentTaskRepository: ActivityDispatcher,
    private val latestTaskRepository: LatestTaskRepository,
) {
    suspend fun loadLatestTask(): Either<Error, Activity2?> {
        val result = currentTaskRepository.fetchCurrentTask()
        when (result) {
            is Either.Right -> {
                latestTaskRepository.runWith { result.value }
            }

            else -> {}
        }
        return result
    }
}
