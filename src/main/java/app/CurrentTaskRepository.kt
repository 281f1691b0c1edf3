package app

import android.content.Context
import app.activity.ActionMode
import app.activity.ActionSource
import app.data.models.Activity2
import app.di.ApiModule
import dagger.hilt.android.qualifiers.ApplicationContext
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

    override fun getState(): StateFlow<Activity2?> = current

    /** The id of the current task, null when there is none or it has no id yet. */
    val scopedItemId: Flow<Long?> = current.map { it?.id?.value }.distinctUntilChanged()

    /** How the current task was started; a task found in storage at start is the app's restart. */
    var startMethod: ActionMode = ActionMode.RESTART

    /** When the tracking service's next check-in sync is due (ms), null before it first waits. */
    val nextSyncTime = MutableStateFlow<Long?>(null)

    fun update(task: Activity2?) {
        prefs.edit().apply {
            if (task == null) clear() else putString(KEY_TASK, ApiModule.json.encodeToString(Activity2.serializer(), task))
        }.apply()
        current.value = task
    }

    /** Replaces the current task with [transform] applied to it. */
    fun runWith(transform: (Activity2?) -> Activity2?) = update(transform(current.value))

    private fun load(): Activity2? =
        prefs.getString(KEY_TASK, null)?.let { ApiModule.json.decodeFromString(Activity2.serializer(), it) }

    private companion object {
        const val KEY_TASK = "task"
    }
}
