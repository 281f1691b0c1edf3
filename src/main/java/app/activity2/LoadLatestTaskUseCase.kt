package app.activity2

import app.activity.BaseRepository
import app.activity.DelayedRouteFetch
import arrow.core.Either

class LoadLatestTaskUseCase(
    private val currentTaskRepository: BaseRepository,
    private val latestTaskRepository: DelayedRouteFetch,
) {
    suspend fun loadLatestTask(): Either<Any, Any?> {
        val result = currentTaskRepository.fetchCurrentTask()
        // Only a fetched task is passed to the latest-task repository. A Left is returned without
        // any update.
        when (result) {
            is Either.Right -> {
                latestTaskRepository.update(ProfileSyncTask(result.value, 0))
            }

            else -> {}
        }
        return result
    }
}
