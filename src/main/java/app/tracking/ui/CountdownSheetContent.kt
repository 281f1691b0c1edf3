/*
 * Draws one of two Compose column contents, chosen by a private mode that only the secondary
 * constructors set. The countdown sheet reads a ReminderState from timerState to word the time
 * left. It then picks its buttons from the TrackingState's status, schedule type and emergency
 * flag. The dropdown mode reads a TextFieldValue from the same timerState, filters the options
 * with it and emits one menu item each. Each click handler is a remembered action object, so
 * recomposition reuses it until its keys change. The other mode's fields stay null and are forced
 * with !!, so they must come from the matching constructor.
 */
package app.tracking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import app.data.models.ActivityStatus
import app.data.models.ScheduleType
import app.reminder.ReminderState
import app.tracking.TrackingState
import app.tracking.view.TrackingActions
import app.ui.actions.MenuItemSelect
import app.ui.actions.StatePairAction
import app.ui.content.MenuItemContent
import app.ui5.PrimaryButton
import app.ui5.SecondaryButton
import com.belvitra.features.tracking.TrackingActivity
import app.ui5.b5_2
import s0.z3_2

/**
 * Composable content for two column scopes.
 *
 * ## Modes
 *
 * ### Mode 0 — Countdown bottom sheet
 * Shows the time left until the contacts are alerted and the sheet's buttons.
 *
 * ### Mode 1 — Dropdown menu items
 * Captured fields:
 * - timerState: the entered [TextFieldValue]
 * - options: the items to offer
 * - toText: (item, text) -> Boolean, whether an item matches the entered text
 * - toValue, callback: passed to each item's click action
 * - remainingMillisState: passed to each item's click action
 */
class CountdownSheetContent private constructor(
    private val mode: Int,
    private val timerState: MutableState<*>,
    // mode 0 fields
    private val activity: TrackingActivity? = null,
    private val dismissState: MutableState<Boolean?>? = null,
    private val secondaryState: MutableState<Boolean?>? = null,
    private val primaryState: MutableState<Boolean?>? = null,
    private val navState: MutableState<TrackingState>? = null,
    // mode 1 fields
    private val options: List<Any?>? = null,
    private val toText: ((Any?, Any?) -> Boolean)? = null,
    private val toValue: ((Any?) -> Unit)? = null,
    private val callback: ((Any?) -> Unit)? = null,
    private val remainingMillisState: MutableState<Any?>? = null,
) {
    /** Mode 0 constructor */
    constructor(
        timerState: MutableState<*>,
        activity: TrackingActivity,
        dismissState: MutableState<Boolean?>,
        secondaryState: MutableState<Boolean?>,
        primaryState: MutableState<Boolean?>,
        navState: MutableState<TrackingState>,
    ) : this(
        mode = 0,
        timerState = timerState,
        activity = activity,
        dismissState = dismissState,
        secondaryState = secondaryState,
        primaryState = primaryState,
        navState = navState,
    )

    /** Mode 1 constructor */
    constructor(
        timerState: MutableState<*>,
        options: List<Any?>,
        toText: (Any?, Any?) -> Boolean,
        toValue: (Any?) -> Unit,
        callback: (Any?) -> Unit,
        remainingMillisState: MutableState<Any?>,
    ) : this(
        mode = 1,
        timerState = timerState,
        options = options,
        toText = toText,
        toValue = toValue,
        callback = callback,
        remainingMillisState = remainingMillisState,
    )

    /**
     * Any mode other than 0 renders the dropdown items, though only 0 and 1 are ever set.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (mode) {
            0 -> scope.healthCheckContent()
            else -> scope.emergencyOptionsContent()
        }
    }

    @Composable
    private fun ColumnScope.healthCheckContent() {
        Column(modifier = Modifier.padding(dimensionResource(2131165356))) {
            Text("Countdown about to expire", style = z3_2.b.current.f)
            (timerState.value as ReminderState).latestReminderTime?.let { remindDuration ->
                Spacer(Modifier.height(dimensionResource(2131166019)))
                // Days are counted into hours and nanoseconds are dropped.
                // Example: 1h 4m 30s gives "You are less than 1 hour 5 minutes from alerting your
                // contacts."
                remindDuration.toComponents { hours, minutes, seconds, _ ->
                    val builder = java.lang.StringBuilder("You are less than")
                    // Copied into a var so that a started minute can round the count up, since
                    // minutes itself is read-only.
                    var min = minutes
                    // Zero hours adds no hour text, and exactly one hour is written in the
                    // singular.
                    if(hours > 1) {
                        builder.append(" $hours hours")
                    } else if(hours == 1L) {
                        builder.append(" 1 hour")
                    }
                    // When minutes is zero the seconds are shown instead and are never rounded
                    // into a minute: 0h 0m 45s gives "less than 45 seconds".
                    if(min > 0) {
                        // a started minute counts as a whole one
                        if(seconds > 0) {
                            min++
                        }
                        // Singular only when the rounded count is 1, so 1m 0s reads "1 minute",
                        // while 0m 59s never reaches this branch.
                        if(min == 1) {
                            builder.append(" 1 minute")
                        } else {
                            builder.append(" $min minutes")
                        }
                    } else if(seconds > 1) {
                        builder.append(" $seconds seconds")
                    } else if(seconds == 1 || hours == 0L) {
                        builder.append(" 1 second")
                    }
                    val remindMessage = builder.append(" from alerting your contacts.")
                        .toString()
                    Text(remindMessage)
                }
            }
            Spacer(Modifier.height(dimensionResource(2131165784)))

            // Determine which buttons to display
            val trackingState = navState!!
            // A null data has a null status and so takes the else branch. Only a paused activity
            // gets the ActivityAction button, and activity!! needs the mode-0 constructor.
            when (trackingState.value.data?.status) {
                ActivityStatus.PAUSED -> {
                    PrimaryButton(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(2131820707),
                        onClick = remember(timerState, activity) { ActivityAction(activity!!, timerState, 1) },
                    )
                }
                else -> {
                    // A null data gives a null scheduleType, which is not TIME_OF_DAY, so the
                    // button still shows; TIME_OF_DAY schedules get no primary button here.
                    if (trackingState.value.data?.scheduleType != ScheduleType.TIME_OF_DAY) {
                        PrimaryButton(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(2131820875),
                            onClick = remember(timerState, dismissState) {
                                // Keyed on both states, so the remembered action is rebuilt only
                                // when either state object is replaced.
                                StatePairAction(timerState, dismissState!!, 11)
                            },
                        )
                    }
                }
            }
            val state = trackingState.value.data
            // The emergency button needs loaded data with hasActiveEmergency set, and a null data
            // hides it.
            if (state != null && state.hasActiveEmergency) {
                Spacer(Modifier.height(dimensionResource(2131166019)))
                SecondaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(2131821191),
                    onClick = remember(secondaryState, timerState) {
                        // Here secondaryState comes first, the reverse of the dismiss action's
                        // timerState-first order.
                        StatePairAction(secondaryState!!, timerState, 12)
                    },
                )
            }
            Spacer(Modifier.height(dimensionResource(2131166019)))
            // Shown in mode 0 whatever the status, with an action on primaryState alone.
            TrackingActions.ActionButton(
                Modifier.fillMaxWidth(),
                remember(primaryState) { StateAction(primaryState!!, 24) },
            )
            Spacer(Modifier.height(dimensionResource(2131166019)))
            // Shown last, with an action keyed on timerState and the shared footer content from
            // CountdownSheetSingletons.
            b5_2.b(
                remember(timerState) { StateAction(timerState, 25) },
                Modifier.fillMaxWidth(),
                content = CountdownSheetSingletons.footerContent,
            )
        }
    }

    @Composable
    private fun ColumnScope.emergencyOptionsContent() {
        // Mode 1 requires timerState to hold a TextFieldValue, and any other value makes this cast
        // throw.
        val query = (timerState.value as TextFieldValue).text
        // Keyed on the text, the options and the matcher, so any of them changing re-filters.
        val matched = remember(query, options, toText) {
            // A blank query, empty or whitespace only, keeps every option in order, so a query of
            // "  " shows the full list. Otherwise an option stays only when toText(option, query)
            // returns true.
            if (query.isBlank()) options!!.toList()
            else options!!.filter {
                toText!!(it, query)
            }
        }
        // Emits one item per matched option, in filtered order, and renders nothing when no option
        // matches.
        for(option in matched) {
            DropdownMenuItem(
                text = MenuItemContent(28, callback!!, option),
                onClick = remember(toValue, option, callback) {
                    // The remember keys leave out timerState and remainingMillisState, so the
                    // action keeps the state objects it first captured until toValue, option or
                    // callback changes.
                    MenuItemSelect(toValue!!, option, callback!!, timerState, remainingMillisState!!)
                },
            )
        }
    }
}
