/*
 * Bundles the setup screens' button, dialog and picker callbacks into one zero-argument function
 * object that holds a receiver, two arguments and a case number. Calling it casts the three stored
 * values to the types that case expects, then runs that case's action, usually writing Compose
 * state or forwarding an event to a callback. The secondary constructors only reorder or fix these
 * slots, so the slot order matters: a value in the wrong slot fails its cast at call time. Most
 * cases return Unit, while some return a built object or list.
 */
package app.setup

import app.R
import setup.ui.SetTypeAction
import app.activitytypes.TypeDialogState
import app.data.models.ActivityType
import app.data.models.Organisation
import app.data.models.SiteContact
import app.data.models.TravelMode
import app.device.ContextHolder
import app.foreground.ForegroundTracking
import app.journey.buildActions
import app.login.LoginEvent
import app.login.PasswordLoginEvent
import app.nps.ScoreEvent
import app.setup.screen.OnShowInfo
import app.setup.screen.ScreenState
import app.contacts.ui2.RemoveContactAction
import app.contacts.ui2.SiteState
import app.tracking.TrackingBinder
import com.belvitra.features.tracking.TrackingActivity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapClickListenerNode
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

/** Callbacks of the setup screens; [caseIndex] selects which action runs. */
@OptIn(ExperimentalMaterial3Api::class)
class ClickHandler(
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int
) : () -> Any? {

    /**
     * Map listener form; always stores case 3, with the setter in the first slot and the listener
     * in the second.
     */
    constructor(mapApplier: MapApplier, setter: Function2<*, *, *>, listener: Any?) :
        this(mapApplier, setter, listener, 3)

    // The two states arrive in reverse order here.
    constructor(receiver: Any?, secondState: MutableState<*>, firstState: MutableState<*>, caseIndex: Int) :
        this(receiver, firstState as Any?, secondState as Any?, caseIndex)

    /**
     * Swaps the two states like the constructor above and fixes the case at 10.
     */
    constructor(contextHolder: ContextHolder, secondState: MutableState<*>, firstState: MutableState<*>) :
        this(contextHolder, firstState as Any?, secondState as Any?, 10)

    /**
     * Each branch reads its slots as fixed types, so a mismatched handler throws
     * ClassCastException only when invoked, not when built.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Stores the chosen travel mode and resets the flag in the second slot to false.
        0 -> {
            val receiver = receiver as ActivityFormState
            val type = firstArg as TravelMode
            val dirty = secondArg as MutableState<Boolean>
            receiver.destination.value = type
            dirty.value = false
            Unit
        }

        1 -> {
            val receiver = receiver as ScreenLambdas
            val pendingLoad = secondArg as MutableState<Boolean>
            val onKeep = firstArg as () -> Unit
            // When the form reports a load, only the pending flag is raised and the keep callback
            // is skipped.
            if (receiver.load) {
                pendingLoad.value = true
            } else {
                onKeep()
            }
            Unit
        }

        2 -> {
            val receiver = receiver as RiskFormState
            val onSaved = firstArg as (SaveAction) -> Unit
            val onDiscarded = secondArg as (DiscardAction) -> Unit
            // Exactly one of the two callbacks runs, chosen by the form's risk flag.
            if (receiver.assessRisk) {
                onSaved(SaveAction)
            } else {
                onDiscarded(DiscardAction)
            }
        }

        // Returns the new listener node, built on the applier's map, instead of Unit.
        3 -> {
            val receiver = receiver as MapApplier
            val block = firstArg as GoogleMap.(Any?) -> Unit
            val config = secondArg as Any
            MapClickListenerNode(receiver.map, block, config)
        }

        4 -> {
            val receiver = receiver as (OnShowInfo) -> Unit
            val siteId = firstArg as String
            val screen = secondArg as ScreenState
            // Resource ids are collected in a fixed order (notes, reference, coverage map), and
            // the list is empty when no flag is set.
            val collected = buildList {
                if (screen.showNotes) add(R.string.read_notes)
                if (screen.showReference) add(R.string.techniques_reference)
                if (screen.showCoverage) add(R.string.ppc_coverage_map)
            }
            receiver(OnShowInfo(siteId, collected))
        }

        5 -> {
            val receiver = receiver as DatePickerState
            val onSelect = firstArg as (LocalDate) -> Unit
            val pickerOpen = secondArg as MutableState<Boolean>
            // The picker's millis are read in UTC, so 0 becomes 1970-01-01. With no selection the
            // callback is skipped, but the picker is still closed.
            receiver.selectedDateMillis?.let { millis ->
                val date = Instant
                    .ofEpochMilli(millis)
                    .atZone(ZoneId.of("UTC"))
                    .toLocalDate()
                onSelect(date)
            }
            pickerOpen.value = false
            Unit
        }

        6 -> {
            val receiver = receiver as TimePickerState
            val onSelect = firstArg as (LocalTime) -> Unit
            val pickerOpen = secondArg as MutableState<Boolean>
            // Seconds are dropped; the time is built only from hour and minute.
            val time = LocalTime.of(receiver.hour, receiver.minute)
            onSelect(time)
            pickerOpen.value = false
            Unit
        }

        7 -> {
            val receiver = receiver as SiteState
            val contact = firstArg as SiteContact
            val pending = secondArg as MutableState<SiteContact?>
            // The contact is removed first, then the pending selection is cleared to null.
            receiver.onRemove(RemoveContactAction(contact))
            pending.value = null
            Unit
        }

        8 -> {
            val receiver = (receiver as TypeDialogState).onSubmit
            // In this case the first slot holds the open flag and the second holds the typed name.
            val typeName = secondArg as MutableState<String>
            val dialogOpen = firstArg as MutableState<Boolean>
            receiver(SetTypeAction(ActivityType(name = typeName.value)))
            dialogOpen.value = false
            Unit
        }

        9 -> {
            val minutes = firstArg as MutableIntState
            val seconds = secondArg as MutableIntState
            // For example, 2 minutes and 30 seconds gives a duration of 150 seconds.
            val duration = minutes.intValue.minutes + seconds.intValue.seconds
            val receiver = receiver as (Duration) -> Unit
            receiver(duration)
        }

        10 -> {
            val context = (receiver as ContextHolder).context
            val org = secondArg as MutableState<Organisation?>
            val activityType = firstArg as MutableState<ActivityType?>
            // With no organisation this yields an empty list. Otherwise the actions depend on
            // whether the chosen type requires approval (a missing type counts as no) and whether
            // any camera exists.
            org.value?.let { o ->
                val needsApproval = activityType.value?.requiresApproval == true
                val pm = context.packageManager
                val hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                buildActions(o, needsApproval, hasCamera)
            } ?: emptyList()
        }

        11 -> {
            val activity = receiver as TrackingActivity
            val stamp = firstArg as TrackingBinder
            val onDuressPin = secondArg as ActivityResultLauncher<Unit>
            val currentUser = activity.userRepository.currentUser().value
            // The duress launcher fires only when the current user has a duress pin and the
            // session has expired. The background time is cleared in every case.
            if (currentUser?.duressPin != null && stamp.isSessionExpired()) onDuressPin.launch(Unit)
            stamp.lastBackgroundTime = null
            Unit
        }

        12 -> {
            val foreground = receiver as ForegroundTracking
            val org = secondArg as MutableState<Organisation?>
            val activityType = firstArg as MutableState<ActivityType?>
            // Same build as case 10, but the context comes from the foreground tracker, and a
            // missing organisation yields null rather than an empty list.
            org.value?.let { o ->
                val needsApproval = activityType.value?.requiresApproval == true
                val pm = foreground.contextHolder.context.packageManager
                val hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                buildActions(o, needsApproval, hasCamera)
            }
        }

        13 -> {
            val on = receiver as (ScoreEvent) -> Unit
            val rating = firstArg as MutableIntState
            val answer = secondArg as MutableState<String>
            val rawAnswer = answer.value
            // A blank answer such as "  " is sent as a null reason, while a non-blank answer is
            // sent unchanged.
            val reason = if (rawAnswer.isBlank()) null else rawAnswer
            on(ScoreEvent(score = rating.intValue, reason = reason))
        }

        14 -> {
            val scope = receiver as CoroutineScope
            val ctx = firstArg as Context
            val onResult = secondArg as (Boolean) -> Unit
            // Returns Unit at once; the SMS permission result reaches onResult later, from inside
            // the launched coroutine.
            scope.launch {
                val launcher = PermissionLauncher(
                    context = ctx,
                    onResult = onResult
                )
                launcher.launch(ActionPermission.Sms)
            }
            Unit
        }

        15 -> {
            val onEvent = receiver as (LoginEvent) -> Unit
            val state = firstArg as MutableState<TextFieldValue>
            val email = secondArg as MutableState<String>
            // Only the email is trimmed; the password text is passed exactly as typed.
            val emailValue = email.value.trim()
            onEvent(
                PasswordLoginEvent(
                    email = emailValue,
                    password = state.value.text
                )
            )
        }

        else -> {
            // Any case number above 15 lands here; the first slot's value is passed first, then
            // the second slot's.
            val onSelect = receiver as (Int, Int) -> Unit
            val by = secondArg as MutableIntState
            val month = firstArg as MutableIntState
            onSelect(month.intValue, by.intValue)
        }
    }
}
