/*
 * Turns one callback slot into many different behaviours, chosen by an integer fixed at
 * construction: filling lazy Compose lists, setting up Android pickers and dialogs, mapping UI
 * events to state holders or coroutine launches, starting activities, and registering for location
 * updates. The three untyped captures are cast to whatever the selected branch needs, so the
 * creator of each instance must pair each kind with captures of the matching types in the matching
 * slots. The call argument is also untyped, and its meaning changes with the kind: a list index, a
 * LazyListScope, a view binding, a state to transform, or an event to dispatch. Every branch
 * returns Unit, except the settings-state mapping, which returns the transformed state, and the
 * location branch, which returns a handle.
 */
package app.compose

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.text.InputFilter
import android.text.format.DateFormat
import android.widget.EditText
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import androidx.navigation.NavHostController
import app.account.ui.NumberFormatter
import app.account.ui.ValueChangeListener
import app.android.getLocationManager
import app.android.openUrl
import app.callbacks.Callback
import app.compose.screens.DismissAction
import app.compose.screens.HomeDependencies
import app.compose.screens.HomeLaunchJob
import app.compose.screens.HomeState
import app.compose.screens.LaunchTasks
import app.compose.screens.ScreenAction
import app.compose.screens.StartAction
import app.compose.state.ComposeStateHolder
import app.contacts.ui.ContactItemsLambda
import app.contacts.ui.ContactsState
import app.contacts.ui.ProxiesLambda
import app.coroutines.ScheduledApplyTask
import app.data.models.Activity2
import app.data.models.ActivityState
import app.data.models.ActivityType
import app.data.models.Id
import app.data.models.LocationProvider
import app.data.models.SharedMobileDeviceUI
import app.data.models.SingleChoice
import app.data.models.SingleChoice2
import app.data.models.SingleChoiceOption
import app.databinding.DialogGpsTrackingFrequencyBinding
import app.databinding.DialogSelectorBinding
import app.databinding.TimePickerBinding
import app.effects.DisposableHandle
import app.features.starttracking.StartTrackingDestination
import app.calnolin.ui.OptionsCheckEffect
import app.calnolin.ui.OptionsDefaultEffect
import app.calnolin.ui.OptionsEffect
import app.calnolin.ui.OptionsFinishEffect
import app.calnolin.ui.OptionsGpsEffect
import app.calnolin.ui.OptionsVehiclesEffect
import app.calnolin.ui.SelectorState
import app.flow.LazyItemsBlock
import app.headers.CategoryHeader
import app.info.InfoNavigator
import app.launch.LaunchEffect
import app.launch.OnView
import app.launch.OpenStartTracking
import app.launch.StartSetup
import app.launch.StartTracking
import app.loading.ItemLoader
import app.messaging.FirebaseMessagingCache
import app.painter.Painter
import app.request.LocalSource
import app.selector.ToggleListener
import app.settings.ui.AboutEffect
import app.settings.ui.AccountEffect
import app.settings.ui.ButtonEffect
import app.settings.ui.ErrorReportEffect
import app.settings.ui.ItemKey
import app.settings.ui.LicenseEffect
import app.settings.ui.LocationProviderEffect
import app.settings.ui.MotionEffect
import app.settings.ui.NotificationsEffect
import app.settings.ui.OssLicensesEffect
import app.settings.ui.PaymentEffect
import app.settings.ui.PinEffect
import app.settings.ui.PrivacyPolicyEffect
import app.settings.ui.SettingsEffect
import app.settings.ui.ShareAppEffect
import app.settings.ui.SharedDeviceEffect
import app.settings.ui.SupportEmailEffect
import app.settings.ui.TermsEffect
import app.settings.ui.WarningsEffect
import app.setup.IndexGetter
import app.setup.ItemContentLambda
import app.setup.SiteListItemContent
import app.setup.ui.TimeChangeListener
import app.smd.ui.ActivityModeMapping
import app.smd.ui.ClearDevice
import app.smd.ui.RefreshDevice
import app.smd.ui.RequestLoading
import app.smd.ui.SelectedDevice
import app.smd.ui.SelectionItem
import app.state.ActionWithRecord
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.LoadingState
import app.state.SuccessResult
import app.support.SupportLauncher
import app.task.Cancel
import app.task.Disconnect
import app.task.LoadCompleted
import app.task.Reset
import app.task.SetLoading
import app.task.TaskAction
import app.task.TaskInteractor
import app.tracking.LocationUpdateListener
import app.tracking.ui.TrackingLauncher
import app.ui3.ActionBase
import app.ui3.ActionDisable
import app.ui3.ActionEnable
import app.ui3.CancelRequest
import app.ui3.DeleteEvent
import app.ui3.FetchId
import app.ui3.JourneyInteractor
import app.ui3.ResetAction
import com.belvitra.button.ButtonActivity
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tab.TabActivity
import com.belvitra.info.InfoActivity
import com.belvitra.payment.PaymentActivity
import com.belvitra.settings.AccountDetailsActivity
import com.belvitra.settings.LocationProviderActivity
import com.belvitra.settings.NotificationsActivity
import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.settings.WarningsActivity
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.smd.SharedMobileDeviceActivity
import com.belvitra.tracking.TrackingService
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import io.sentry.android.core.internal.util.c_2
import java.text.DecimalFormat
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import setup.ui.ScreenState
import ui.image.ErrorState
import ui.image.SettingsState

/**
 * Runs one of several lambda bodies, selected by [kind], over the three captured values.
 */
class ActionHandler(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * The captures and p1 are checked only by the casts in each branch, so a mismatched pairing
     * fails with ClassCastException when the call happens, not when the object is built. Any kind
     * other than 0 to 17 falls through to the selector-dialog branch at the end.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is an index into the captured option list; an index outside the list throws
                // IndexOutOfBoundsException. For example, index 2 takes the id of the third
                // option.
                val answer = (first as List<SingleChoiceOption>)[(p1 as Int)].id
                // The answer sent to perform pairs the SingleChoice2's own id with the chosen
                // option id, and also carries the SingleChoice2 itself.
                val option = second as SingleChoice2
                (third as State).perform(
                    SetAnswer(
                        option,
                        SingleChoice(
                            option.id,
                            answer
                        )
                    )
                )
                return Unit
            }
            1 -> {
                // The same BooleanRef is handed to ScheduledApplyTask, so the guard is shared
                // between this call and the launched task.
                val isLoaded = first as Ref.BooleanRef
                val scope = second as CoroutineScope
                val dispatcher = third as CoroutineContext
                // The flag is set before the launch, so further calls do nothing until element is
                // false again; the argument p1 is ignored.
                if (!isLoaded.element) {
                    isLoaded.element = true
                    // The task runs in the captured scope using the captured context; its second
                    // argument is passed as null.
                    scope.launch(dispatcher, block = ScheduledApplyTask(isLoaded, null))
                }
                return Unit
            }
            2 -> {
                // The list is populated inside a LazyListScope receiver, so this runs while the
                // lazy list's content is being built.
                val header = p1 as LazyListScope
                val states = first as SnapshotStateList<*>
                // The arguments follow LazyListScope.items(count, key, contentType, itemContent):
                // one item per entry in the snapshot list, keys from LazyItemsBlock, content types
                // from IndexGetter, and each row drawn by ItemContentLambda with the loader and
                // callback. The size is read from the snapshot list here, so a change in its
                // length is seen when this block runs again.
                header.items(
                    states.size,
                    LazyItemsBlock(9, ItemKey(1), states),
                    IndexGetter(states, 1),
                    K0.c_2(
                        ItemContentLambda(
                            states,
                            second as ItemLoader,
                            third as Function1<*, *>,
                            0
                        ),
                        -1091073711,
                        true
                    )
                )
                return Unit
            }
            // Same pattern as kind 2, but with a different key variant, a different content-type
            // variant and site rows, followed by a footer.
            3 -> {
                val header = p1 as LazyListScope
                val states2 = first as SnapshotStateList<*>
                header.items(
                    states2.size,
                    LazyItemsBlock(8, ItemKey(2), states2),
                    IndexGetter(states2, 0),
                    K0.c_2(
                        SiteListItemContent(
                            states2,
                            second as Function1<*, *>,
                            0
                        ),
                        -1091073711,
                        true
                    )
                )
                // The footer is added after the rows, so it always sits below them, even when the
                // list is empty. It gets the Function0 from third and the same list.
                header.item(
                    content = K0.c_2(
                        FooterContent(7, third as Function0<*>, states2),
                        1415187639,
                        true
                    )
                )
                return Unit
            }
            // p1 is again a LazyListScope, but this time the captured list is a plain List rather
            // than a snapshot list.
            4 -> {
                val items = p1 as LazyListScope
                val contacts2 = first as List<*>
                // The key is null, so Compose keys each row by its position. ContactItemsLambda
                // receives the list twice, along with the callback and the ContactsState.
                items.items(
                    contacts2.size,
                    null,
                    ProxiesLambda(0, contacts2),
                    K0.c_2(
                        ContactItemsLambda(
                            contacts2,
                            second as Function1<*, *>,
                            third as ContactsState,
                            contacts2
                        ),
                        -1091073711,
                        true
                    )
                )
                return Unit
            }
            // Maps one SettingsState to another and returns it; states that are neither Loading
            // nor ErrorState pass through unchanged.
            5 -> {
                var v = p1 as SettingsState
                if (v is SettingsState.Loading) {
                    // A Loading state is rebuilt with the captured icon only when one is present;
                    // if first is null, the incoming Loading state is returned as it is.
                    val icon = first as Painter?
                    if (icon != null) {
                        v = SettingsState.Loading(icon)
                    }
                } else {
                    if (v is ErrorState) {
                        // For an ErrorState, the source of its result decides which captured
                        // painter becomes the icon.
                        val errorType = v.result.source
                        v = errorType.let {
                            // A source that is not LocalSource takes the painter from third; a
                            // LocalSource takes it from second.
                            if (it !is LocalSource) {
                                // If the chosen painter is null, return@let keeps the original
                                // state. For example, an error from a LocalSource with second set
                                // to null comes back unchanged.
                                ErrorState(
                                    icon = third as Painter? ?: return@let v,
                                    result = v.result
                                )
                            } else {
                                ErrorState(
                                    icon = second as Painter? ?: return@let v,
                                    result = v.result
                                )
                            }
                        }
                    }
                }

                // Returns the possibly replaced state, not Unit; this is one of only two branches
                // that return a value.
                return v
            }
            // Configures a TimePickerBinding from an activity type and an activity; first may be
            // null.
            6 -> {
                (p1 as TimePickerBinding).apply {
                    // When there is no activity type, the picker stays enabled; otherwise
                    // isTimeEditable decides.
                    val activityType = first as ActivityType?
                    timePicker.isEnabled = activityType?.isTimeEditable ?: true
                    val activity = second as Activity2
                    val isToday = activity.isTimeOfDayCountdown()
                    // The 12-hour view is used only for a time-of-day countdown on a device set to
                    // 12-hour format. Every other case uses the 24-hour view, so a plain duration
                    // such as 2:30 is never shown with AM or PM.
                    timePicker.setIs24HourView(
                        if (
                            isToday &&
                            !DateFormat.is24HourFormat(
                                timePicker.context
                            )
                        ) false else true
                    )
                    val listener = third as Function1<*, *>
                    // The listener is attached before the hour and minute are assigned below;
                    // moving this line after them changes which updates reach it.
                    timePicker.setOnTimeChangedListener(TimeChangeListener(listener, 0))

                    // A time-of-day countdown shows its timeTarget; any other activity shows its
                    // duration.
                    val activityDuration: Duration? = activity.let {
                        if (it.isTimeOfDayCountdown()) {
                            it.timeTarget
                        } else {
                            it.duration
                        }
                    }

                    // both values can be null
                    activityDuration?.toComponents { _, hours, minutes, _, _ ->
                        timePicker.hour = hours
                        // toComponents splits out whole days first and the lambda drops them. A
                        // duration of 26 h 30 min therefore sets the picker to 2:30, and seconds
                        // are discarded as well. If the chosen value is null, the picker keeps its
                        // current time.
                        timePicker.minute = minutes
                    }
                }
                return Unit
            }
            // Builds a grouped list: one header per category, followed by that category's rows,
            // and then one footer.
            7 -> {
                val columnScope = p1 as LazyListScope
                val state = first as ScreenState
                // options is destructured into (category, options) pairs. When it is null, no
                // header or row is emitted, but the footer below is still added.
                val categories2 = state.options
                if (categories2 != null) {
                    for ((category, options) in categories2) {
                        columnScope.item(
                            content = K0.c_2(CategoryHeader(category, 7), 905079508, true)
                        )
                        // A category with null options still gets its header, followed by zero
                        // rows.
                        val items = options ?: emptyList()
                        // Row keys are null, so rows are keyed by position. Each row is drawn by
                        // ItemContentLambda with the screen state and the MutableState from
                        // second.
                        columnScope.items(
                            items.size,
                            null,
                            ProxiesLambda(3, items),
                            K0.c_2(
                                ItemContentLambda(items, state, second as MutableState<*>, 1),
                                -1091073711,
                                true
                            )
                        )
                    }
                }

                // The footer is added last and in every case, using the screen state and the
                // MutableState from third.
                columnScope.item(
                    content = K0.c_2(
                        FooterContent(11, state, third as MutableState<*>),
                        -447676112,
                        true
                    )
                )

                return Unit
            }
            // Dispatches a SelectionItem to three holders: first holds the loading flag under
            // property 0, second holds the selected device, and third holds the connection state
            // under property 1.
            8 -> {
                // Each known item has its own branch; any other SelectionItem throws
                // NoWhenBranchMatchedException. A SelectedDevice simply replaces the stored
                // device.
                when (val selection = p1 as SelectionItem) {
                    RequestLoading -> {
                        (first as ComposeStateHolder).setValue(
                            null,
                            LoadingState(true),
                            ActivityModeMapping.properties[0]
                        )
                    }

                    is SelectedDevice -> {
                        (second as MutableState<SharedMobileDeviceUI?>).value =
                            selection.sharedMobileDevice
                    }

                    RefreshDevice -> {
                        // The device is read at the moment of refresh and may be null if nothing
                        // was selected; ConnectionLoading receives it as it is.
                        val device = (second as MutableState<SharedMobileDeviceUI?>).value
                        (third as FirebaseMessagingCache).setValue(
                            null,
                            ConnectionLoading(device),
                            ActivityModeMapping.properties[1]
                        )
                    }

                    // Clearing writes the disconnected state into the same holder and property
                    // that the refresh uses.
                    ClearDevice -> {
                        (third as FirebaseMessagingCache).setValue(
                            null,
                            ConnectionDisconnected,
                            ActivityModeMapping.properties[1]
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Routes a ScreenAction: LaunchTasks starts HomeLaunchJob in the captured scope with
            // no extra context, while StartAction and DismissAction both write to
            // HomeDependencies.properties[0] through r on third.
            9 -> {
                // A StartAction passes its activity wrapped in ActionWithRecord; any unknown
                // action throws NoWhenBranchMatchedException.
                when (val interval = p1 as ScreenAction) {
                    LaunchTasks -> {
                        (first as CoroutineScope).launch(
                            block = HomeLaunchJob(second as HomeDependencies, null)
                        )
                    }

                    is StartAction -> {
                        (third as c_2).r(
                            null,
                            ActionWithRecord(interval.activity),
                            HomeDependencies.properties[0]
                        )
                    }

                    // Dismissing writes CancelAction into the same property that StartAction uses,
                    // so the later write replaces the earlier one.
                    DismissAction -> {
                        (third as c_2).r(null, CancelAction, HomeDependencies.properties[0])
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Routes an ActionBase to three holders, each tied to one JourneyInteractor property:
            // index 1 on first for delete and reset, index 0 on second for the loading flag, and
            // index 2 on third for fetch and cancel.
            10 -> {
                // DeleteEvent stores ConnectionLoading carrying its activity; FetchId wraps
                // activityId in Id inside ActionWithRecord.
                when (val action2 = p1 as ActionBase) {
                    is DeleteEvent -> {
                        (first as FirebaseMessagingCache).setValue(
                            null,
                            ConnectionLoading(action2.activity),
                            JourneyInteractor.properties[1]
                        )
                    }

                    // Reset writes the disconnected state into the same slot that DeleteEvent
                    // uses.
                    ResetAction -> {
                        (first as FirebaseMessagingCache).setValue(
                            null,
                            ConnectionDisconnected,
                            JourneyInteractor.properties[1]
                        )
                    }

                    // Disable stores LoadingState(false) and Enable stores LoadingState(true),
                    // both under property 0.
                    ActionDisable -> {
                        (second as ComposeStateHolder).setValue(
                            null,
                            LoadingState(false),
                            JourneyInteractor.properties[0]
                        )
                    }

                    ActionEnable -> {
                        (second as ComposeStateHolder).setValue(
                            null,
                            LoadingState(true),
                            JourneyInteractor.properties[0]
                        )
                    }

                    is FetchId -> {
                        (third as c_2).r(
                            null,
                            ActionWithRecord(
                                Id(
                                    action2.activityId
                                )
                            ),
                            JourneyInteractor.properties[2]
                        )
                    }

                    // CancelRequest writes CancelAction into the slot FetchId uses, replacing any
                    // pending ActionWithRecord there.
                    CancelRequest -> {
                        (third as c_2).r(null, CancelAction, JourneyInteractor.properties[2])
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            11 -> {
                // Reads the service's repositories once, when this call is made.
                val service = first as TrackingService
                // the preference wins; the user's setting is the fallback
                val locationProvider = service.userPreferencesRepository.preferences.value.locationProvider
                    ?: service.userRepository.user.value?.locationProvider

                // The interval is read once from the MutableState; changing the duration later
                // does not alter this request.
                val intervalMillis =
                    (second as MutableState<Duration>).value.inWholeMilliseconds
                // The minimum update interval is half the requested interval. For example, 10
                // seconds gives 10000 ms requested and 5000 ms minimum, and an odd value such as
                // 1001 ms rounds down to 500 ms.
                val request = LocationRequestCompat.Builder(intervalMillis)
                    .setMinUpdateIntervalMillis(intervalMillis / 2)
                    .build()

                // The listener writes into the MutableState from third; this same instance is kept
                // in the returned handle.
                val callback = LocationUpdateListener(third as MutableState<*>)
                val locationManager = service.getLocationManager()
                // Only LocationProvider.GPS selects the gps provider. Any other value, including
                // null when both the preferences and the user lack a setting, selects fused.
                val provider = when (locationProvider) {
                    LocationProvider.GPS -> "gps"
                    else -> "fused"
                }
                // Updates are delivered on the main looper. This call needs location permission to
                // be granted at the time it is made.
                LocationManagerCompat.requestLocationUpdates(
                    locationManager,
                    provider,
                    request,
                    callback,
                    Looper.getMainLooper()
                )
                // The caller receives a handle holding the service and the registered listener,
                // rather than Unit.
                return DisposableHandle(8, service, callback)
            }
            // Sets up the GPS tracking frequency dialog with one hour picker and one minute
            // picker, both shown through the same DecimalFormat.
            12 -> {
                (p1 as DialogGpsTrackingFrequencyBinding).apply {
                    val hours = first as C0.o0_2
                    val format = second as DecimalFormat
                    hourPicker.apply {
                        // Hours range from 0 to 15, and the current value comes from the hours
                        // holder.
                        minValue = 0
                        maxValue = 15
                        // The range is set before the value, so the value is judged against the
                        // new bounds rather than the picker's defaults.
                        value = hours.e().toInt()
                        setFormatter(
                            NumberFormatter(
                                format,
                                0
                            )
                        )
                    }

                    // at least 2 minutes when the hour is 0
                    val minuteMinUnits = if (
                        hours.e().toInt() == 0
                    ) 2 else 0

                    // The minute bounds depend on the hour value at the time this runs. Hour 0
                    // gives minutes 2 to 59, hour 15 gives minutes 0 to 0, and any other hour
                    // gives 0 to 59.
                    val minutes = third as C0.o0_2
                    minutePicker.apply {
                        minValue = minuteMinUnits
                        // the maximum hour allows no extra minutes
                        maxValue = if (hours.e().toInt() == 15) {
                            0
                        } else {
                            59
                        }
                        // The minute value is also assigned after its bounds; at hour 15, the only
                        // minute allowed is 0.
                        value = minutes.e().toInt()

                        // The formatter variant differs from the hour picker's, 1 instead of 0,
                        // even though both share the same DecimalFormat.
                        setFormatter(
                            NumberFormatter(
                                format,
                                1
                            )
                        )

                        // If the picker's first child is not an EditText, the cast throws. If it
                        // is, any input filters on that text field are removed.
                        getChildAt(0)?.apply {
                            val input = this as EditText
                            input.filters = arrayOf<InputFilter>()
                        }
                    }

                    // Both listeners are attached only after the values have been set. The minute
                    // listener is built on the minutes holder with variant 0, and the hour
                    // listener on the hours holder with variant 1.
                    minutePicker.setOnValueChangedListener(ValueChangeListener(minutes, 0))
                    hourPicker.setOnValueChangedListener(ValueChangeListener(hours, 1))
                }

                return Unit
            }
            // Handles OptionsEffect: three effects navigate with the NavHostController, one
            // finishes the activity, and one sets a flag.
            13 -> {
                when (p1 as OptionsEffect) {
                    OptionsCheckEffect -> {
                        (first as NavHostController).navigate("options/check")
                    }

                    // Finishing uses the PreStartActivity from second, not the navigation
                    // controller.
                    OptionsFinishEffect -> (second as PreStartActivity).finish()
                    // The default effect only sets the flag to true; nothing in this branch sets
                    // it back to false.
                    OptionsDefaultEffect -> (third as MutableState<Boolean>).value = true
                    OptionsGpsEffect -> {
                        (first as NavHostController).navigate("options/gps-devices")
                    }

                    // Any effect without a branch throws NoWhenBranchMatchedException.
                    OptionsVehiclesEffect -> {
                        (first as NavHostController).navigate("options/vehicles")
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Emits selector rows only when the SelectorState has items; a null item list adds
            // nothing to the LazyListScope.
            14 -> {
                val contacts = first as SelectorState
                val actualContacts = contacts.items
                // Rows are keyed by position, and each one receives the items, the whole state and
                // both callbacks.
                if (actualContacts != null) {
                    (p1 as LazyListScope).items(
                        actualContacts.size,
                        null,
                        ProxiesLambda(8, actualContacts),
                        K0.c_2(
                            ContactItemsLambda(
                                actualContacts,
                                contacts,
                                second as Function1<*, *>,
                                third as Function1<*, *>,
                                2
                            ),
                            -1091073711,
                            true
                        )
                    )
                }

                return Unit
            }
            // Maps each TaskAction to one TaskInteractor property: LoadCompleted goes to index 0
            // on first, Disconnect and SetLoading go to index 1 on second, and Reset and Cancel go
            // to index 2 on third.
            15 -> {
                when (p1 as TaskAction) {
                    LoadCompleted -> (first as ComposeStateHolder).setValue(
                        null,
                        SuccessResult,
                        TaskInteractor.PROPERTIES[0]
                    )

                    Disconnect -> (second as FirebaseMessagingCache).setValue(
                        null,
                        ConnectionDisconnected,
                        TaskInteractor.PROPERTIES[1]
                    )

                    // SetLoading passes false into ConnectionLoading, while Cancel below passes
                    // ActivityState.CANCELLED.
                    SetLoading -> (second as FirebaseMessagingCache).setValue(
                        null,
                        ConnectionLoading(false),
                        TaskInteractor.PROPERTIES[1]
                    )

                    Reset -> (third as FirebaseMessagingCache).setValue(
                        null,
                        ConnectionDisconnected,
                        TaskInteractor.PROPERTIES[2]
                    )

                    // Cancel and Reset share the same holder and property, so whichever runs last
                    // decides the stored value.
                    Cancel -> (third as FirebaseMessagingCache).setValue(
                        null,
                        ConnectionLoading(ActivityState.CANCELLED),
                        TaskInteractor.PROPERTIES[2]
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            // Handles LaunchEffect: one tab navigation, two launches that use the Context from
            // second, and one callback for OnView with its activity.
            16 -> {
                when (val v = p1 as LaunchEffect) {
                    OpenStartTracking -> (first as TabActivity).navigation()
                        .navigateTo(StartTrackingDestination)

                    // The Context from second is used both to build the explicit Intent and to
                    // start it.
                    StartSetup -> (second as Context).startActivity(
                        Intent(
                            second as Context,
                            ActivitySetupActivity::class.java
                        )
                    )

                    // Tracking starts through TrackingLauncher with the literal arguments 15 and
                    // false.
                    StartTracking -> TrackingLauncher.startTracking(15, second as Context, false)

                    is OnView -> {
                        (third as Callback).onActivity(
                            v.activity
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                return Unit
            }
            // Handles SettingsEffect. Most branches start an explicit activity from the Context in
            // first. ErrorReportEffect instead uses the TabActivity from second, and
            // ShareAppEffect also reads the home state from third.
            17 -> {
                when (p1 as SettingsEffect) {
                    SupportEmailEffect -> {
                        // The support screen opens with two empty strings and 0.
                        SupportLauncher.startSupportActivity(first as Context, "", "", 0)
                    }

                    AboutEffect -> {
                        (first as Context).apply {
                            // The info screen receives a title string and a body string, both
                            // looked up from the context's resources at the time of the effect.
                            InfoNavigator.open(
                                this,
                                getString(2131820572),
                                getString(2131820573),
                            )
                        }
                    }

                    LicenseEffect -> {
                        (first as Context).apply {
                            // The body text is built from a format string whose argument is
                            // another resource string.
                            InfoNavigator.open(
                                this,
                                getString(2131820583),
                                getString(
                                    2131820584,
                                    getString(
                                        2131820626,
                                    )
                                ),
                            )
                        }
                    }

                    // The link comes from the dashboardUrl in the current HomeState, read when the
                    // effect fires.
                    ShareAppEffect -> {
                        (first as Context).openUrl(
                            (third as MutableState<HomeState>).value.dashboardUrl
                        )
                    }

                    OssLicensesEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                OssLicensesMenuActivity::class.java
                            )
                        )
                    }

                    // The context and a parsed link are handed to B7.Z_2(11, false).a().a; the
                    // terms branch below does the same with a different link.
                    PrivacyPolicyEffect -> {
                        B7.Z_2(11, false).a().a(
                            first as Context,
                            Uri.parse("https://app.company.example/corporate-terms#privacy-policy")
                        )
                    }

                    TermsEffect -> {
                        B7.Z_2(11, false).a().a(
                            first as Context,
                            Uri.parse("https://app.company.example/corporate-terms")
                        )
                    }

                    AccountEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                AccountDetailsActivity::class.java
                            )
                        )
                    }

                    ButtonEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                ButtonActivity::class.java
                            )
                        )
                    }

                    LocationProviderEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                LocationProviderActivity::class.java
                            )
                        )
                    }

                    NotificationsEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                NotificationsActivity::class.java
                            )
                        )
                    }

                    PinEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                PinSettingsActivity::class.java
                            )
                        )
                    }

                    MotionEffect -> {
                        // The motion settings screen opens only on devices that report a
                        // gyroscope; otherwise a long toast is shown instead.
                        if ((first as Context).packageManager.hasSystemFeature(
                                PackageManager.FEATURE_SENSOR_GYROSCOPE
                            )
                        ) {
                            (first as Context).startActivity(
                                Intent(
                                    first as Context,
                                    PhoneMotionSettingsActivity::class.java
                                )
                            )
                        } else {
                            // The toast text comes from a string resource on the same context.
                            Toast.makeText(
                                (first as Context),
                                2131821294,
                                Toast.LENGTH_LONG,
                            ).show()
                        }
                    }

                    SharedDeviceEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                SharedMobileDeviceActivity::class.java
                            )
                        )
                    }

                    WarningsEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                WarningsActivity::class.java
                            )
                        )
                    }

                    // The report is sent through the TabActivity's errorReportUtil, with text from
                    // a string resource and both remaining arguments set to null.
                    ErrorReportEffect -> {
                        (second as TabActivity).apply {
                            errorReportUtil.sendErrorReport(
                                this,
                                getString(2131821496),
                                null,
                                null
                            )
                        }
                    }

                    PaymentEffect -> {
                        (first as Context).startActivity(
                            Intent(
                                first as Context,
                                PaymentActivity::class.java
                            )
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }

                // Every known effect returns Unit; an unlisted SettingsEffect throws
                // NoWhenBranchMatchedException before this line is reached.
                return Unit
            }
            else -> {
                (p1 as DialogSelectorBinding).apply {
                    // The title and subtitle come straight from the captured strings, so first and
                    // second must be String here.
                    titleView.setText(first as String)

                    subtitleView.setText(second as String)

                    // The same holder feeds the initial call on toggleGroup and the listener added
                    // below.
                    val stateHolder = (third as C0.n0_2)

                    // The b call runs before the ToggleListener is added to k_2, so the listener
                    // is not yet registered when this call happens.
                    toggleGroup.b(stateHolder.e(), true)

                    // A new ToggleListener is added on each call, so invoking this branch twice on
                    // the same binding leaves two listeners in k_2.
                    toggleGroup.k_2.add(
                        ToggleListener(
                            stateHolder,
                        )
                    )
                }
                return Unit
            }
        }
    }
}
