package app

import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The id of the last task that was tracked, kept after it ends; null before any.
 */
@Singleton
class LatestTaskRepository @Inject constructor() {
    val latestTaskId = MutableStateFlow<Long?>(null)
}
