package app

import app.data.models.Activity2
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The last task that was tracked, kept after it ends; null before any. [latestTaskId] is its id;
 * [state] holds the task itself where it came whole (a push that made it active).
 */
@Singleton
class LatestTaskRepository @Inject constructor() {
    val latestTaskId = MutableStateFlow<Long?>(null)

    val state = MutableStateFlow<Activity2?>(null)

    /** Replaces the latest task with [transform] applied to it. */
    fun runWith(transform: (Activity2?) -> Activity2?) {
        state.value = transform(state.value)
        latestTaskId.value = state.value?.id?.value
    }
}
