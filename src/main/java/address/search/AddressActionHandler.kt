/*
 * Routes one incoming value into one of three Compose states, with the mode fixed at construction
 * deciding how to read it. Mode 0 treats it as a place action, mode 1 as a date, and any other
 * mode as a reminder action. The states hold whatever the chosen mode writes, so callers must pass
 * states whose contents match that mode's casts, or the call fails with a cast error.
 */
package address.search

import androidx.compose.runtime.MutableState
import app.reminder.ClearSecondDuration
import app.reminder.ReminderAction
import app.reminder.SetFirstDuration
import app.reminder.SetSecondDuration
import app.reminder.ToggleFlag
import java.time.LocalDate

class AddressActionHandler(
    private val primaryState: MutableState<Any?>,
    private val secondaryState: MutableState<Any?>,
    private val tertiaryState: MutableState<Any?>,
    private val mode: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                when (val action = p1 as PlaceAction) {
                    is SearchAction -> primaryState.value = action.query
                    ClearAction -> secondaryState.value = null
                    is FetchPlaceAction -> tertiaryState.value = action.placeId
                }
            }

            1 -> {
                // While the flag is set, a date not after the lower bound is replaced by the bound
                var value = p1 as LocalDate
                // isAfter is false for equal dates, so a date equal to the bound is also stored as
                // the bound. A null flag or a null bound fails the cast.
                if (primaryState.value as Boolean && !value.isAfter(secondaryState.value as LocalDate)) {
                    value = secondaryState.value as LocalDate
                }
                tertiaryState.value = value
            }

            else -> {
                when (val action2 = p1 as ReminderAction) {
                    is SetFirstDuration -> primaryState.value = action2.seconds
                    is SetSecondDuration -> secondaryState.value = action2.seconds
                    ClearSecondDuration -> secondaryState.value = null
                    // Fails if the third state holds null or a non-Boolean.
                    ToggleFlag -> tertiaryState.value = !(tertiaryState.value as Boolean)
                }
            }
        }
    }
}
