/*
 * A zero-argument action that acts on showDialog. Depending on the kind, it writes a Boolean into
 * showDialog, passes showDialog with false to setStatusVisible, or casts the held value to a model
 * or state type. After the cast it either reads a property or calls perform or performAction with
 * a fixed event. The result is the branch value: Unit for plain writes, the read property for the
 * Activity kinds, and a Boolean for kind 20 and the default.
 */
package app.dialogs.content

import androidx.compose.runtime.MutableState
import app.codec2.setStatusVisible
import app.compose.screens.HomeEvent
import app.compose.screens.HomeState
import app.data.models.Activity
import app.data.models.GpsDevice
import app.data.models.Organisation
import app.reminder.ReminderEvent
import app.reminder.ReminderState
import app.task.TaskEvent
import app.task.TaskState
import app.tracking.ResultEvent
import app.tracking.TrackingEvent
import app.tracking.TrackingState

/**
 * Reads or updates the value held by [showDialog]; [actionKind] selects what is done.
 */
class FlagResetAction(
    private val showDialog: MutableState<Any?>, private val actionKind: Int
) : Function0<Any?> {
    /**
     * The branch is fixed at construction, and no branch checks the held value's type first. For
     * the state kinds, a value of another type, or null, makes the cast throw.
     */
    override fun invoke(): Any? = when (actionKind) {
        0 -> setStatusVisible(showDialog, false)
        1 -> { showDialog.value = false }
        2 -> setStatusVisible(showDialog, false)
        3 -> { showDialog.value = false }
        4 -> (showDialog.value as ReminderState).perform(ReminderEvent.Silence)
        5 -> { showDialog.value = false }
        6 -> { showDialog.value = true }
        7 -> { showDialog.value = false }
        8 -> { showDialog.value = false }
        // Nullable cast plus safe call: a null value returns null instead of throwing.
        9 -> (showDialog.value as Activity?)?.status
        10 -> (showDialog.value as Activity?)?.finishTime
        11 -> { showDialog.value = false }
        12 -> { showDialog.value = true }
        13 -> { showDialog.value = false }
        14 -> { showDialog.value = true }
        15 -> { showDialog.value = false }
        16 -> { showDialog.value = true }
        17 -> { showDialog.value = true }
        18 -> { showDialog.value = false }
        19 -> { showDialog.value = false }
        // Yields false when the organisation, its features or the flag is null, since only an
        // exact true compares equal.
        20 -> (showDialog.value as Organisation?)?.features?.timeAndMileage == true
        21 -> (showDialog.value as HomeState).perform(HomeEvent.Dashboard)
        22 -> { showDialog.value = false }
        23 -> (showDialog.value as TaskState).performAction(TaskEvent.Finish)
        24 -> (showDialog.value as TaskState).performAction(TaskEvent.Cancel)
        25 -> { showDialog.value = false }
        26 -> (showDialog.value as TrackingState).perform(TrackingEvent.Finish)
        27 -> (showDialog.value as TrackingState).perform(TrackingEvent.Sync)
        28 -> (showDialog.value as TrackingState).perform(ResultEvent)

        else -> {
            // Expects a nullable Pair whose second element is a GpsDevice. For example, Pair(x,
            // null) gives a null device, so the brand check returns false.
            val device = (showDialog.value as Pair<*, *>?)?.second as GpsDevice?
            device?.brand == "Renrerix"
        }
    }
}
