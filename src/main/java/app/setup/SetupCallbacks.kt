/*
 * Packs several two-argument callbacks into one class. The constructor's variant picks which
 * branch runs, and captured supplies the object that branch needs, cast to a type fixed by that
 * branch. Callers must pair each variant with the matching captured value and argument types,
 * because nothing checks them before the casts. The branches check and perform reorders of
 * waypoints and contacts, update an activity's status, write preferences and forward picked times,
 * each returning its result as Any?.
 */
package app.setup

import android.content.SharedPreferences
import androidx.compose.runtime.State
import app.activity.ActivityUpdateScope
import app.data.models.Activity2
import app.data.models.ActivityStatus
import app.data.models.Waypoint
import app.picker.TimePickerState
import app.picker.TimeSelected
import app.serialization.JsonParser
import app.util.coordinatesOf
import com.belvitra.core.common.workers.PanicWorker
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.burnoutcrew.reorderable.ItemPosition

class SetupCallbacks(
    private val captured: Any?,
    private val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * A captured value or argument that doesn't match the chosen branch fails only at runtime,
     * typically with ClassCastException inside that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val captured = this.captured
        return when (variant) {
            0 -> {
                val draggedOver = p1 as ItemPosition
                val dragged = p2 as ItemPosition
                val waypoints = captured as List<*>
                val size = waypoints.size
                val index = draggedOver.index
                // A drop is allowed only if the target index lies inside the list and both the
                // target and the dragged waypoint have coordinates; && short-circuits, so with 3
                // waypoints a target index of 3 returns false before any indexing.
                index < size &&
                    coordinatesOf(waypoints[index] as Waypoint) != null &&
                    coordinatesOf(waypoints[dragged.index] as Waypoint) != null
            }
            1 -> {
                val from = p1 as ItemPosition
                val to = p2 as ItemPosition
                (captured as (Int, Int) -> Unit).invoke(from.index, to.index)
                Unit
            }
            2 -> {
                val from = p1 as Int
                val to = p2 as Int
                (captured as ContactsState).onAction.invoke(MoveContactAction(from, to))
                Unit
            }
            3 -> {
                p1 as ActivityUpdateScope
                val activity = p2 as Activity2
                // The status arrives in the worker's input data as a JSON string; a missing key
                // and a null decode result both fall back to PANIC.
                val status = (captured as PanicWorker).inputData.getString("activity_status")
                val activityStatus = if (status != null) {
                    JsonParser.decode(status, ActivityStatus.serializer()) ?: ActivityStatus.PANIC
                } else {
                    ActivityStatus.PANIC
                }
                // copy leaves the incoming activity unchanged and returns a new one with the
                // resolved status.
                activity.copy(status = activityStatus)
            }
            4 -> {
                val tag = p1 as String
                val value = p2 as String?
                val editor = (captured as SharedPreferences).edit()
                // In SharedPreferences a null value removes the key; apply updates memory at once
                // and persists in the background without reporting failure.
                editor.putString(tag, value)
                editor.apply()
                Unit
            }
            5 -> {
                val hours = p1 as Int
                val minutes = p2 as Int
                val event = SetCountdownType(hours, minutes)
                (captured as (SetupEvent) -> Unit).invoke(event)
                Unit
            }
            6 -> {
                // Both arguments are only type-checked; the result is the captured activity marked
                // ACTIVE, not the one passed in.
                p1 as ActivityUpdateScope
                p2 as Activity2
                (captured as Activity2).copy(status = ActivityStatus.ACTIVE)
            }
            else -> {
                val hours = p1 as Int
                val minutes = p2 as Int
                // The picker state is read through State at call time, so the latest onAction
                // receives the selection.
                val onAction = ((captured as State<*>).value as TimePickerState).onAction
                // Example: hours 1 and minutes 30 give a duration of 1h 30m.
                val duration = hours.toDuration(DurationUnit.HOURS) + minutes.toDuration(DurationUnit.MINUTES)
                onAction.invoke(TimeSelected(duration))
                Unit
            }
        }
    }
}
