/*
 * Packs many small UI callbacks into one Function0 class. The caller stores a kind number plus a
 * target and a payload, and invoke switches on kind, casts both objects to the types that branch
 * expects, and performs one action. Branches send events into state holders or event lambdas,
 * start activities or launchers, enqueue a download with WorkManager, compute a map bounding box
 * or a flag, or unregister receivers and network callbacks. Target and payload must match the
 * kind, because a mismatch throws ClassCastException when invoke runs. Most branches return Unit,
 * and a few return a computed value that the caller uses.
 */
package app.ui.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.navigation.NavController
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.account.ui.CheckInEvent
import app.account.ui.CheckInState
import app.account.ui.LazyValue
import app.alert2.BleDevice
import app.alert2.ScannedDevice
import app.android.StateReceiver
import app.android.getConnectivityManager
import app.android.isPackageInstalled
import app.android.startIntentNewTask
import app.checkin.ui.OnClear
import app.chooselocation.ChooseLocationState
import app.chooselocation.ChosenLocation
import app.chooselocation.Input
import app.chooselocation.OnDone
import app.compose.screens.ComposeSwitchLambda
import app.constraints.NetworkCallbackAdapter
import app.data.models.ActivityRecord
import app.data.models.Attachment2
import app.data.models.Bounds
import app.data.models.Coordinates
import app.data.models.DevPreferences
import app.data.models.Id
import app.data.models.Range
import app.data.models.Waypoint
import app.data.models.WebLink
import app.calnolin.ui.FlicUiState
import app.flow2.Transform
import app.location.LocationReceiver
import app.motion.AlertDismissed
import app.motion.AlertState
import app.pairing.ui.ConfirmUnpairDeviceEvent
import app.pairing.ui.PairDeviceEvent
import app.pairing.ui.ToggleScanningEvent
import app.pairing.ui.VbttnState
import app.results.GhsStatusLoaded
import app.results.SaveAction
import app.runtime.ScanDisposableState
import app.status.StatusReceiver
import app.ui.entry.ButtonState
import app.ui.entry.EnterAction
import app.ui.scroll.ListScrollState
import app.ui5.ComposeViewModelKt
import app.update.UpdateViewModel
import arrow.core.raise.nullable
import com.belvitra.attachment.AttachmentActivity
import com.belvitra.attachment.AttachmentWorker
import com.belvitra.button.ButtonActivity
import com.belvitra.button.calnolin.Flic2ViewModel
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.home.HomeViewModel
import com.belvitra.info.InfoActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import homesafe.tracking.ui.HomeSafeEvent
import homesafe.tracking.ui.TrackingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invoke takes no arguments, so everything a branch needs is carried in target and payload. Kind
 * values outside 0 to 28 fall through to the receiver unregistration after the when.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val h = target as ProfileListState
                // Takes the item at the index held in the MutableIntState and passes it to the
                // state's click handler. items must be non-null, or the !! throws.
                h.onClick(OrgSelected(h.items!![(payload as MutableIntState).intValue]))
                return Unit
            }
            1 -> {
                (target as CoroutineScope).launch(
                    block = LazyValue(payload as ListScrollState, null) as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }
            2 -> {
                (target as CheckInState).perform.invoke(CheckInEvent.Dismiss)
                (payload as MutableState<Boolean>).value = false
                return Unit
            }
            3 -> {
                val state = payload as FlicUiState
                // The three enabled flags are read when the callback runs, not when it is created,
                // so the tracking intent gets their current values.
                val bluetoothEnabled = state.bluetoothEnabled.value
                val locationEnabled = state.locationEnabled.value
                val notificationsEnabled = state.notificationsEnabled.value
                val activity = target as PreStartActivity
                activity.startIntentNewTask(
                    TrackingActivity.newIntent(
                        activity,
                        false,
                        bluetoothEnabled,
                        locationEnabled,
                        notificationsEnabled
                    )
                )
                return Unit
            }
            4 -> {
                val state = payload as MutableState<Boolean>
                // This can only turn the flag off. It stays true only while it was already true
                // and the package named by the string is not installed, and once false it stays
                // false.
                state.value = state.value && !isPackageInstalled(target as Context, "zoleoinc.renrerix")
                return Unit
            }
            5 -> {
                val id = ((target as SaveAction as GhsStatusLoaded).data as ActivityRecord).id
                // A record without an id is ignored. Otherwise its value is rewrapped in Id and
                // passed to the callback.
                if (id != null) {
                    (payload as (Id) -> Unit).invoke(Id(id.value))
                }
                return Unit
            }
            6 -> {
                val activity = target as AttachmentActivity
                val attachment = payload as Attachment2
                // The worker runs only while a network is connected. It receives the attachment's
                // download URL and the id from buildAttachmentId as input data.
                val request = OneTimeWorkRequestBuilder<AttachmentWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    )
                    .setInputData(
                        workDataOf(
                            "uri" to attachment.downloadUrl.toString(),
                            "path" to AttachmentActivity.buildAttachmentId(attachment)
                        )
                    )
                    .build()
                // The unique work name makes downloads queue behind one another. APPEND_OR_REPLACE
                // appends to an existing chain under that name, or replaces the chain if it has
                // failed or been cancelled.
                WorkManager.getInstance(activity)
                    .enqueueUniqueWork("download_attachment", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
                // Returns the request's UUID so the caller can follow this download.
                return request.id
            }
            7 -> {
                val e = target as ScanDisposableState
                // Relaunches only when the state asks for it, but the stored background time is
                // cleared in both cases so the next check starts fresh.
                if (e.shouldRelaunch()) {
                    (payload as ActivityResultLauncher<Unit>).launch(Unit)
                }
                e.lastBackgroundTime = null
                return Unit
            }
            8 -> {
                // Opens the link with a generic VIEW intent, then dispatches OnClear to the
                // check-in events.
                val intent = Intent("android.intent.action.VIEW", Uri.parse((target as WebLink).url))
                val activity = payload as CheckInActivity
                activity.startActivity(intent)
                activity.checkInEvents().dispatch(OnClear)
                return Unit
            }
            9 -> {
                val preferences = (target as HomeSafeActivity).ghsPreferences
                // Returns a new state that is true when either the stored preference or the
                // developer override asks for the prompt. Later changes to either source do not
                // update this state.
                return mutableStateOf(
                    preferences.showNpsPrompt || (payload as MutableState<DevPreferences>).value.forceShowNPS,
                    structuralEqualityPolicy()
                )
            }
            10 -> {
                val a1 = (payload as GhsStatusLoaded).data as Coordinates
                val a2 = a1.lat
                val b = a1.lng
                (target as ActivityResultLauncher<ChosenLocation>).launch(ChosenLocation(a2, b, null))
                return Unit
            }
            11 -> {
                val route = (target as NavController).currentDestination?.route
                val context = payload as TrackingActivity
                // The title and page list depend on the current route. Any other route, or no
                // current destination, opens nothing.
                val info = when (route) {
                    "tracking" -> Pair(
                        context.getString(2131821536),
                        listOf(
                            2131755014, 2131755010, 2131755016, 2131755013,
                            2131755008, 2131755009, 2131755012
                        )
                    )
                    "map" -> Pair(context.getString(2131821084), listOf(2131755011))
                    "summary" -> Pair(context.getString(2131821498), listOf(2131755015))
                    else -> null
                }
                if (info != null) {
                    val (title, pages) = info
                    InfoActivity.start(context, title, pages)
                }
                return Unit
            }
            12 -> {
                (payload as MutableState<Boolean>).value = false
                (target as AlertState).perform.invoke(AlertDismissed)
                return Unit
            }
            13 -> {
                // popBackStack returns false when there is nothing to pop, and in that case the
                // hosting activity is finished instead.
                if (!(target as NavController).popBackStack()) {
                    (payload as ButtonActivity).finish()
                }
                return Unit
            }
            14 -> {
                // Returns whatever ComposeViewModelKt.launch returns for the home model.
                return ComposeViewModelKt.launch(
                    target as HomeViewModel,
                    Transform(payload as LocationReceiver, 25)
                )
            }
            15 -> {
                val button = payload as C3.i_2
                val model = target as Flic2ViewModel
                return ComposeViewModelKt.launch(
                    model,
                    ComposeSwitchLambda(25, button, model)
                )
            }
            16 -> {
                // The url is null when the active state has no current activity, and the event is
                // still sent with that null.
                val url = (payload as TrackingState.Active).currentActivity?.url
                (target as (HomeSafeEvent) -> Unit).invoke(HomeSafeEvent(url))
                return Unit
            }
            17 -> {
                (target as (ConfirmUnpairDeviceEvent) -> Unit).invoke(ConfirmUnpairDeviceEvent(payload as BleDevice))
                return Unit
            }
            // Requests the opposite of the current scanning flag, so repeated clicks switch
            // scanning on and off.
            18 -> {
                (target as (ToggleScanningEvent) -> Unit).invoke(
                    ToggleScanningEvent(!(payload as VbttnState).scanning)
                )
                return Unit
            }
            19 -> {
                (target as (PairDeviceEvent) -> Unit).invoke(PairDeviceEvent(payload as ScannedDevice))
                return Unit
            }
            20 -> {
                // Gathers the northeast and southwest corners of every bounds entry, then each
                // waypoint that has both coordinates. A null bounds list adds no corners.
                val bounds = target as List<Bounds>?
                val points = buildList {
                    if (bounds != null) {
                        for (w0 in bounds) {
                            val a1 = w0.northeast
                            add(LatLng(a1.lat, a1.lng))
                            val b1 = w0.southwest
                            add(LatLng(b1.lat, b1.lng))
                        }
                    }
                    // Waypoints without both coordinates are skipped.
                    val waypointPoints = (payload as List<Waypoint>).mapNotNull { waypoint ->
                        nullable {
                            LatLng(waypoint.latitude.bind().toDouble(), waypoint.longitude.bind().toDouble())
                        }
                    }
                    for (lng in waypointPoints) {
                        add(lng)
                    }
                }
                // At least two points are needed, or null is returned. For example, one bounds
                // entry alone gives two corners and a box, while no bounds and a single waypoint
                // give null.
                return points.takeIf { it.size > 1 }?.let { included ->
                    val boundsBuilder = LatLngBounds.builder()
                    for (lng in included) {
                        boundsBuilder.include(lng)
                    }
                    boundsBuilder.build()
                }
            }
            21 -> {
                val viewModel = target as UpdateViewModel
                val minimum = payload as State<Range?>
                // True when the installed version code is below the range's minimum, so 40 against
                // a minimum of 42 gives true. A null range makes bind end the block with null,
                // which becomes false.
                return nullable {
                    viewModel.contextDelegate.versionCode() < minimum.value.bind().minVersion
                } ?: false
            }
            22 -> {
                val state = target as ButtonState
                // Leading and trailing whitespace is trimmed from the entered text before the
                // action is sent.
                state.onAction.invoke(
                    EnterAction(
                        (payload as MutableState<String>).value.trim()
                    )
                )
                return Unit
            }
            23 -> {
                // Branches 23 and 24 use the same selected location and address. Branch 23 sends
                // them to a launcher, and branch 24 sends them to the OnDone callback.
                val state = payload as ChooseLocationState
                (target as ActivityResultLauncher<Input>).launch(
                    Input(state.selectedLocation, state.selectedAddress)
                )
                return Unit
            }
            24 -> {
                val state = payload as ChooseLocationState
                (target as (OnDone) -> Unit).invoke(
                    OnDone(state.selectedLocation, state.selectedAddress)
                )
                return Unit
            }
            // Branches 25 and 26 and the fall-through after the when all unregister a
            // StateReceiver in the same way.
            25 -> {
                (target as Context).unregisterReceiver(payload as StateReceiver)
                return Unit
            }
            26 -> {
                (target as Context).unregisterReceiver(payload as StateReceiver)
                return Unit
            }
            27 -> {
                (target as Context).unregisterReceiver(payload as StatusReceiver)
                return Unit
            }
            28 -> {
                // The network callback is removed through the ConnectivityManager rather than
                // through Context.
                getConnectivityManager(target as Context).unregisterNetworkCallback(payload as NetworkCallbackAdapter)
                return Unit
            }
        }
        (target as Context).unregisterReceiver(payload as StateReceiver)
        return Unit
    }
}
