package app

import android.content.Context
import app.activity.ActionSource
import app.data.models.Activity
import app.data.models.Id
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The task (activity) being tracked now, null when none is. It is kept in the "current_task"
 * shared preferences, so a task that was tracking when the process died is still known at the next
 * start (CheckTerminationWorker reports it).
 */
@Singleton
class CurrentTaskRepository @Inject constructor(@ApplicationContext context: Context) : ActionSource {
    private val prefs = context.getSharedPreferences("current_task", Context.MODE_PRIVATE)

    private val current = MutableStateFlow(load())

    override fun getState(): StateFlow<Activity?> = current

    /** The id of the current task, null when there is none or it has no id yet. */
    val scopedItemId: Flow<Long?> = current.map { it?.id?.value }.distinctUntilChanged()

    fun update(task: Activity?) {
        prefs.edit().apply {
            if (task == null) {
                clear()
            } else {
                if (task.id != null) putLong(KEY_ID, task.id.value) else remove(KEY_ID)
                if (task.startTime != null) putLong(KEY_START_TIME, task.startTime.time) else remove(KEY_START_TIME)
                putBoolean(KEY_ACTIVE, task.isActive)
            }
        }.apply()
        current.value = task
    }

    private fun load(): Activity? {
        if (!prefs.contains(KEY_ACTIVE)) return null
        return Activity(
            id = if (prefs.contains(KEY_ID)) Id(prefs.getLong(KEY_ID, 0)) else null,
            startTime = if (prefs.contains(KEY_START_TIME)) Date(prefs.getLong(KEY_START_TIME, 0)) else null,
            isActive = prefs.getBoolean(KEY_ACTIVE, false),
        )
    }

    private companion object {
        const val KEY_ID = "id"
        const val KEY_START_TIME = "startTime"
        const val KEY_ACTIVE = "isActive"
    }
}
