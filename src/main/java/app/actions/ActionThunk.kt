/*
 * Bundles many small UI, settings and setup actions into one zero-argument function object,
 * keeping its constructor arguments and casting them back to the types each branch expects.
 * Invoking it dispatches on kind: some branches forward an event to a callback held in payload,
 * others launch work on a view model or coroutine scope, and a few return a value built from
 * target and payload. Every branch casts target or payload, so a mismatch throws
 * ClassCastException when invoked, not when the thunk is built.
 */
package app.actions

import android.net.Uri
import app.activity.BaseRequestHandler
import app.activity2.ActivityLoader
import app.activity2.ActivityStarter
import app.auth.storage.PrefsChangeListener
import app.compose.BlockCipherTable
import app.compose.screens.ComposeSwitchLambda
import app.compose.screens.HomeTab
import app.compose.screens.OnNavigate
import app.coroutines.CoroutineBuilders
import app.coroutines.Scope
import app.coroutines.flow.SharingPolicies
import app.coroutines.flow.Streams
import app.coroutines.internal.ActionScope
import app.data.models.Activity2
import app.data.models.SiteContact
import app.data.models.TravelMode
import app.data.models.UnreadCount
import app.editor.EditorState
import app.editor.ui.OnSave
import app.files.FileContent
import app.flows.FlowOwner
import app.runtime.LocationViewModelHolder
import app.map.ui.LocationSession
import app.navigation.Navigator
import app.panic.CheckInFlow
import app.panic.ExtendTimerFlow
import app.result.Callback
import app.save.ActionEffectOpen
import app.save.SaveUiState
import app.security.SecurePrefs
import app.settings.ui.SettingsDependencies
import app.setup.CancelEvent
import app.setup.DoneEvent
import app.setup.JourneyActions
import app.setup.JourneyStateHolder
import app.setup.SetCoordinates
import app.setup.SuspendWorkCoroutine
import app.setup.data.SetupStore
import app.status.StatusLoaded
import supervisors.ui.SupervisorDependencies
import app.ui3.JourneyInteractor
import app.ui3.OnStartEvent2
import app.ui3.TaskScreenState
import app.ui5.ViewModelLauncher
import app.util.InfoNavigator
import ui.image.SuspendWorker
import com.belvitra.settings.LocationProviderActivity
import com.belvitra.settings.NotificationsActivity
import com.belvitra.settings.SettingsViewModel
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.setup.SetupViewModel
import com.belvitra.supervisors.SupervisorsViewModel
import com.belvitra.tasks.TasksViewModel
import com.google.android.gms.maps.model.LatLng
import io.sentry.internal.debugmeta.c_2
import recomposer.internal.MutableState
import recomposer.internal.State

// Zero-argument callback; [kind] selects which action runs with [target] and [payload].
class ActionThunk(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : () -> Any? {

    /**
     * Stores the function unchanged as the payload, so the result is the same as calling the
     * primary constructor.
     */
    constructor(kind: Int, target: Any?, fn: Function1<*, *>) :
        this(kind, target, fn as Any?)

    /**
     * Any kind not listed, including negatives and values above 28, falls to the final branch,
     * which treats target as a TasksViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // CHECK mode does nothing, while ENTER and SET both pass the same PinModeEvent to the
        // payload callback; all three modes return Unit.
        0 -> {
            val pin = target as PinState
            when (pin.mode) {
                PinState.PinMode.CHECK -> Unit
                PinState.PinMode.ENTER -> (payload as Function1<Any?, Any?>).invoke(PinModeEvent)
                PinState.PinMode.SET -> (payload as Function1<Any?, Any?>).invoke(PinModeEvent)
            }
            Unit
        }
        // The text is read from the payload state when invoked, not when the thunk is built, so
        // the most recent entry is saved.
        1 -> { val pin = target as PinState; val ps = payload as MutableState<String>; pin.perform(PinEffect.SavePinEffect(ps.value as String)); Unit }
        // Returns a new CheckInFlow built from the owner's host rather than Unit; case 3 does the
        // same with ExtendTimerFlow and an ActivityLoader.
        2 -> CheckInFlow(((target as FlowOwner).host), payload as ActivityStarter)
        3 -> ExtendTimerFlow(((target as FlowOwner).host), payload as ActivityLoader)
        // The editor snapshot is taken at invoke time and wrapped in OnSave for the payload
        // callback.
        4 -> { val ss = target as EditorState; val onSave = payload as Function1<Any?, Any?>; onSave(OnSave(ss.snapshot())); Unit }
        // Cases 5, 6 and 8 call InfoNavigator with the activity as context; 6 and 8 resolve their
        // title from the activity's string resources.
        5 -> { InfoNavigator.openRaw(2131755059, target as LocationProviderActivity, payload as String); Unit }
        6 -> { InfoNavigator.openList(target as NotificationsActivity, (target).getString(2131821236), payload as List<*>); Unit }
        // Launches an event pairing the payload with a numeric tag and returns launch's result;
        // cases 14 to 20 and 25 follow the same pattern with other payloads and tags.
        7 -> { ViewModelLauncher.launch(target as SettingsViewModel, SettingsEvent2(payload as SettingsDependencies, 5)) }
        8 -> { InfoNavigator.openList(target as PinSettingsActivity, (target).getString(2131821296), payload as List<*>); Unit }
        // CancelEvent goes through the formatter before the payload runs, so the cancel is
        // delivered first.
        9 -> { (target as JourneyActions).getFormatter().invoke(CancelEvent); (payload as Function0<Any?>).invoke(); Unit }
        // The callback gets null when the session has no coordinates; otherwise each value is
        // converted to Double, e.g. 51.5 and -0.1 become LatLng(51.5, -0.1).
        10 -> { val ls = target as LocationSession; (payload as Callback).accept(ls.coordinates()?.let { (lat, lng) -> LatLng(lat.toDouble(), lng.toDouble()) }); Unit }
        // Duration, end time and stops are read at invoke time so DoneEvent carries current
        // values; stops may be null.
        11 -> { val sh = target as JourneyStateHolder; (payload as JourneyActions).getFormatter().invoke(DoneEvent(sh.duration.value as TravelMode, sh.endTime.value as String, sh.stops.value as Int?)); Unit }
        // Nothing is sent while the state holds null, so SetCoordinates only goes out once a
        // coordinate pair exists.
        12 -> { val sv = (target as State<Pair<Double, Double>>).value; if (sv != null) (payload as JourneyActions).getFormatter().invoke(SetCoordinates(sv)); Unit }
        // Starts SuspendWorkCoroutine with the navigator in the action scope and returns Unit
        // without waiting for it.
        13 -> { CoroutineBuilders.launch(target as ActionScope, null, null, SuspendWorkCoroutine(payload as Navigator, null), 3); Unit }
        14 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as LocationViewModelHolder, 11)) }
        15 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as SetupStore, 12)) }
        16 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as c_2, 14)) }
        17 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as SetupStore, 15)) }
        18 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as SuspendWorker, 13)) }
        19 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as LocationViewModelHolder, 16)) }
        20 -> { ViewModelLauncher.launch(target as SetupViewModel, SettingsEvent2(payload as FileContent, 17)) }
        // Removes the listener from the table's preferences; the cast throws if prefs is not a
        // SecurePrefs.
        21 -> { ((target as BlockCipherTable).prefs as SecurePrefs).unregisterOnSharedPreferenceChangeListener(payload as PrefsChangeListener); Unit }
        // Returns a state flow over the source's updates, shared in the payload scope with the
        // default policy and starting from the handler's default value.
        22 -> { val brh = target as BaseRequestHandler; Streams.stateIn(brh.source.updates(), payload as Scope, SharingPolicies.DEFAULT, brh.defaultValue) }
        // Uses 0 when the loaded activity has no id, so the open effect always gets a Long; a
        // saveActivity that is not StatusLoaded throws on the cast.
        23 -> { val ss = target as SaveUiState; val actId = ((ss.saveActivity as StatusLoaded).activity as Activity2).id?.value ?: 0L; (payload as Function1<Any?, Any?>).invoke(ActionEffectOpen(actId)); Unit }
        // Writes target into the payload state, the reverse of most branches, which only read
        // target.
        24 -> { val md = payload as MutableState<SiteContact>; md.value = target as SiteContact; Unit }
        25 -> { ViewModelLauncher.launch(target as SupervisorsViewModel, SettingsEvent2(payload as SupervisorDependencies, 27)) }
        // Parses the url text into a Uri before handing it to the callback.
        26 -> { val uc = target as UnreadCount; val act = payload as Function1<Any?, Any?>; act(Uri.parse(uc.url)); Unit }
        // Cases 27 and 28 wrap data from target in an event for the payload callback.
        27 -> { val ht = target as HomeTab; (payload as Function1<Any?, Any?>).invoke(OnNavigate(ht)); Unit }
        28 -> { val sv = target as TaskScreenState; (payload as Function1<Any?, Any?>).invoke(OnStartEvent2(sv.activity)); Unit }
        else -> { ViewModelLauncher.launch(target as TasksViewModel, ComposeSwitchLambda(payload as JourneyInteractor, 2)) }
    }
}
