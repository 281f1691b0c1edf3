/*
 * Maps a `kind` fixed at construction to one of 28 behaviours behind a single Function1: kinds
 * 0–26, plus a final branch for any other value. On each call the branch casts `target` and the
 * argument to the types it expects. A wrong type throws ClassCastException from invoke, and an
 * effect that matches none of a branch's listed cases throws NoWhenBranchMatchedException.
 * Branches that only cause side effects return Unit. The notification, copy, lookup and
 * row-mapping branches return what they build. No state is kept between calls apart from the two
 * constructor fields.
 */
package ui.effects

import app.chooselocation.ChooseLocationDismiss
import app.chooselocation.ChooseLocationEffect
import app.chooselocation.ChosenLocation
import app.chooselocation.OnDone
import app.calendar.CalendarBack
import app.calendar.CalendarChooseAccount
import app.calendar.CalendarClose
import app.calendar.CalendarEvent
import app.calendar.CalendarLoad
import app.calendar.OnCalendarSelected
import app.calendar.OnCalendarSelected2
import app.calendar.OnEventSelected
import app.contact.detail.ContactBackAction
import app.contact.detail.ContactCloseEffect
import app.contact.detail.ContactDetailLoading
import app.contact.detail.ContactEffect
import app.contact.detail.ContactImportEffect
import app.contact.detail.ContactPermissionEffect
import app.contact.detail.SetEmailEvent
import app.contact.detail.SetEmailEvent2
import app.contact.detail.SetNameEvent
import app.contact.detail.SetNameEvent2
import app.contact.detail.SetPhoneEvent
import app.contact.detail.SetPhoneEvent2
import app.data.location.CheckIn
import app.data.location.CheckInSelectLaterThanQuery
import app.data.location.PlaceFactory
import app.data.models.ActivityItem
import app.data.models.Environment
import app.data.models.Location2
import app.data.models.LoginOptions
import app.data.models.UserPreferences
import app.dispose.DisposeAction
import app.environment.PersonalAppEffect
import app.environment.PersonalAppEffectMain
import app.environment.PersonalAppEffectSignUp
import app.environment.PersonalAppEffectTerms
import app.selrera.ButtonRepository
import app.flight.screen.FlightClose
import app.flight.screen.FlightEffect
import app.flight.screen.OnSave
import app.forms.FieldHolder
import app.helpers.BillingParams
import app.holder.ValueHolder
import app.note.ui.NoteClose
import app.note.ui.NoteEffect
import app.note.ui.NoteOutput
import app.note.ui.SaveNoteEvent
import app.pairing.ui.ScannedDeviceHolder
import app.screens.GhsStatusLoaded
import app.setup.ActivitySetupEvent
import app.silent.ui.SilentSafeEffect
import app.smd.ui.SharedDeviceEffect
import app.stats.display.ContactMapModel
import app.status.StatusProperties
import app.tab.TabIntents
import app.tracking.AppTimerEvent
import app.tracking.AppTimerHolder
import app.ui.callbacks.MainEffect
import app.ui3.OnStartEvent2
import app.ui3.TaskEffect
import app.ui3.TaskEffectFinish
import app.update.UpdateViewModel
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import com.belvitra.GHSFirebaseMessagingService
import com.belvitra.activities.MainActivity
import com.belvitra.button.calnolin.Flic2Service
import com.belvitra.calendar.CalendarActivity
import com.belvitra.contacts.ContactDetailActivity
import com.belvitra.features.login.PersonalAppEntryActivity
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.signup.PersonalSignUpActivity
import com.belvitra.activities.SharedMobileDevicesActivity
import com.belvitra.features.tracking.SilentSafeActivity
import com.belvitra.flight.FlightActivity
import com.belvitra.map.ChooseLocationActivity
import com.belvitra.note.NoteActivity
import com.belvitra.tasks.TaskActivity
import kotlin.time.Duration
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat

/**
 * `kind` picks the branch and `target` is the receiver that branch casts. A mismatched pair is not
 * caught at construction and only fails when invoke runs.
 */
public class EffectHandler(
    public val target: Any?,
    public val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Invokes the appropriate handler based on kind.
     * @param p1 The effect/value passed to the handler
     * @return the handler's result, or Unit
     */
    override fun invoke(p1: Any?): Any? {
        val effect = p1
        // Starts as Unit, so any branch that never assigns it returns Unit to the caller.
        var result: Any? = Unit
        val target = this.target

        when (kind) {
            0 -> {
                // Forwards the force-NPS toggle to the dev screen's event sink
                val effect = effect as Boolean
                (target as DevSettingsItem).onEvent(SilentSafeUiState(effect))
            }
            1 -> {
                // Closes the task screen, returning the chosen activity if there is one
                val effect = effect as TaskEffect
                val target = target as TaskActivity
                if (effect == TaskEffectFinish) {
                    target.finish()
                } else if (effect is OnStartEvent2) {
                    val activity = effect.component1()
                    // This local `result` shadows the outer one, so the Intent goes only to
                    // setResult and invoke still returns Unit. The same holds in the flight,
                    // calendar, location and note branches.
                    val result = Intent().putExtra("key_activity", activity)
                    // -1 is the value of Activity.RESULT_OK, so the caller sees a successful
                    // result carrying the "key_activity" extra.
                    target.setResult(-1, result)
                    target.finish()
                } else {
                    // Any TaskEffect other than TaskEffectFinish or OnStartEvent2 ends up here and
                    // throws instead of being ignored.
                    throw NoWhenBranchMatchedException()
                }
            }
            2 -> {
                // Opens sign-up, the main screen or the corporate terms
                val effect = effect as PersonalAppEffect
                val target = target as PersonalAppEntryActivity
                if (effect == PersonalAppEffectSignUp) {
                    target.startActivity(Intent(target, PersonalSignUpActivity::class.java))
                } else if (effect == PersonalAppEffectMain) {
                    target.startActivity(Intent(target, MainActivity::class.java))
                } else if (effect == PersonalAppEffectTerms) {
                    // Opens the terms link from the entry activity. None of the three accepted
                    // effects finishes the entry activity.
                    BillingParams(11, false).build().launchUrl(target, Uri.parse("https://app.company.example/corporate-terms"))
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            3 -> {
                // Opens the tab screen on the given activity
                val effect = effect as ActivityItem
                // For an item with id 42 this gives "activities?activityId=42", which TabIntents
                // turns into the intent to start.
                val activityUrl = "activities?activityId=${effect.id}"
                val target = target as PreStartActivity
                target.startActivity(TabIntents.createIntent(target, activityUrl))
            }
            4 -> {
                // Conditional dispatch on boolean
                val effect = effect as Boolean
                // A false value is dropped, so ActivitySetupEvent is sent only when the flag is
                // true.
                if (effect) {
                    (target as ActivitySetupActivity).viewModel.onEvent(ActivitySetupEvent)
                }
            }
            5 -> {
                // Passes the chosen duration on as a timer event
                val effect = effect as Duration
                (target as AppTimerHolder).onEvent(AppTimerEvent(effect))
            }
            6 -> {
                // Returns to the tab screen
                val effect = effect as SharedDeviceEffect
                // The effect is compared for equality with SharedDeviceEffect itself, so only that
                // exact value opens the tab screen.
                if (effect == SharedDeviceEffect) {
                    TabIntents.startTab(target as SharedMobileDevicesActivity)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                // Notification for a remotely started activity; tapping it opens the app
                val builder = effect as NotificationCompat.Builder
                // Auto-cancel removes the notification once the user taps it.
                builder.setAutoCancel(true)
                builder.setContentTitle("Activity started remotely!")
                builder.setContentText("Tap to begin tracking.")
                val target = target as GHSFirebaseMessagingService
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity. In that case pendingIntent stays null and tapping the notification
                // opens nothing.
                val launchIntent = target.packageManager.getLaunchIntentForPackage(target.packageName)
                var pendingIntent: PendingIntent? = null
                if (launchIntent != null) {
                    val tappableIntent = launchIntent.addFlags(268468224)
                    if (tappableIntent != null) {
                        pendingIntent = PendingIntent.getActivity(target, 2097, tappableIntent, 201326592)
                    }
                }
                builder.setContentIntent(pendingIntent)
                // The same builder is returned, so the caller can keep configuring it or build it.
                result = builder
            }
            8 -> {
                // Closes the main screen
                val effect = effect as MainEffect
                // Only the MainEffect value itself finishes the activity. Anything else throws.
                if (effect == MainEffect) {
                    (target as MainActivity).finish()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            9 -> {
                // Returns to the tab screen
                val effect = effect as SilentSafeEffect
                if (effect == SilentSafeEffect) {
                    TabIntents.startTab(target as SilentSafeActivity)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            10 -> {
                // Stores the chosen location, stamped with the current time
                val effect = effect as ChosenLocation?
                if (effect != null) {
                    // Only coordinates are copied from the chosen location. The address is not
                    // kept, and the time is the device clock in milliseconds when the effect
                    // arrives.
                    val location =
                        Location2(
                            latitude = effect.latitude,
                            longitude = effect.longitude,
                            time = System.currentTimeMillis(),
                        )
                    (target as io.sentry.android.core.internal.util.c_2).r(null, GhsStatusLoaded(location), StatusProperties.properties[0])
                }
            }
            11 -> {
                // Closes the flight screen, returning the saved flight if there is one
                val effect = effect as FlightEffect
                val target = target as FlightActivity
                if (effect == FlightClose) {
                    target.finish()
                } else if (effect is OnSave) {
                    // The saved flight from OnSave is put under the "flight" key. FlightClose
                    // finishes without setting a result.
                    val result = Intent()
                    result.putExtra("flight", effect.component1())
                    target.setResult(-1, result)
                    target.finish()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                // Starts a button scan after checking the Bluetooth or location permissions
                val holder = target as ValueHolder
                val repository = holder.value as ButtonRepository
                val manager = La.u_2.f()
                val callback = repository.scanCallback.value
                // On an API 31+ device with targetSdkVersion 31 or higher, both BLUETOOTH_SCAN and
                // BLUETOOTH_CONNECT must be granted. On older devices, or with a lower target,
                // only ACCESS_FINE_LOCATION is checked. A nonzero result means the permission is
                // not granted.
                if (Build.VERSION.SDK_INT >= 31 && manager.d.applicationInfo.targetSdkVersion >= 31) {
                    if (manager.d.checkSelfPermission("android.permission.BLUETOOTH_SCAN") != 0 ||
                        manager.d.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") != 0
                    ) {
                        // The exception leaves invoke, so nothing further in this branch runs and
                        // no DisposeAction is returned.
                        throw SecurityException("BLUETOOTH_SCAN/BLUETOOTH_CONNECT not granted. Please call `Activity.requestPermissions(String[], int)` first.")
                    }
                } else if (manager.d.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                    throw SecurityException("ACCESS_FINE_LOCATION not granted. Please call `Activity.requestPermissions(String[], int)` first.")
                }
                // Reached only after the permission checks pass. It uses the callback read from
                // the repository at this moment.
                manager.c.a(p8.a_2(manager, callback, false, 20))
                // The returned DisposeAction wraps the same holder with 9 as its second argument.
                result = DisposeAction(holder, 9)
            }
            13 -> {
                // Sets the notification's title and text
                val builder = effect as NotificationCompat.Builder
                val target = target as Flic2Service
                // Title and text are read from the service's string resources, so they follow the
                // device locale.
                builder.setContentTitle(target.getString(2131820909))
                builder.setContentText(target.getString(2131820908))
                result = builder
            }
            14 -> {
                // Data copy update with the scanned device's name and address
                val prefs = effect as UserPreferences
                val device = (target as ScannedDeviceHolder).scannedDevice
                // A nested copy in which only panicButton's mode and serialNum change. They take
                // the scanned device's name and its Bluetooth address, and every other preference
                // stays as it was.
                result = prefs.copy(panicButton = prefs.panicButton.copy(mode = device.name, serialNum = device.bluetoothDevice.address))
            }
            15 -> {
                // Returns the chosen event or forwards calendar events to the view model
                val effect = effect as CalendarEvent
                val target = target as CalendarActivity
                // Only a selected event ends the screen with a result. The other calendar effects
                // keep it open and become view model events: CalendarClose becomes CalendarLoad,
                // and CalendarBack becomes CalendarChooseAccount.
                if (effect is OnEventSelected) {
                    val event = effect.component1()
                    val result = Intent().putExtra("event_instance", event)
                    target.setResult(-1, result)
                    target.finish()
                } else if (effect == CalendarClose) {
                    target.viewModel.onEvent(CalendarLoad)
                } else if (effect is OnCalendarSelected) {
                    val calendar = effect.component1()
                    target.viewModel.onEvent(OnCalendarSelected2(calendar))
                } else if (effect == CalendarBack) {
                    target.viewModel.onEvent(CalendarChooseAccount)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                // Forwards contact events, asking for the contacts permission before picking
                val effect = effect as ContactEffect
                val target = target as ContactDetailActivity
                if (effect == ContactImportEffect) {
                    target.viewModel.onEvent(ContactDetailLoading)
                } else if (effect == ContactPermissionEffect) {
                    // A result of 0 means READ_CONTACTS is already granted, so the picker opens at
                    // once. Otherwise the permission launcher runs and the picker is not opened
                    // here.
                    if (ContextCompat.checkSelfPermission(target, "android.permission.READ_CONTACTS") == 0) {
                        target.contactPickerLauncher.launch(null)
                    } else {
                        target.permissionLauncher.launch("android.permission.READ_CONTACTS")
                    }
                } else if (effect == ContactCloseEffect) {
                    target.viewModel.onEvent(ContactBackAction)
                } else if (effect is SetEmailEvent) {
                    // Each set event is turned into its matching view model event with the same
                    // value, one to one for email, name and phone.
                    target.viewModel.onEvent(SetEmailEvent2(effect.component1()))
                } else if (effect is SetNameEvent) {
                    target.viewModel.onEvent(SetNameEvent2(effect.component1()))
                } else if (effect is SetPhoneEvent) {
                    target.viewModel.onEvent(SetPhoneEvent2(effect.component1()))
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            17 -> {
                // Data copy update
                val record = effect as Environment
                val dispatcher = (target as LoginOptions).settings
                // The returned Environment is whatever Environment.update builds from the incoming
                // record and the target's settings.
                result = Environment.update(record, dispatcher)
            }
            18 -> {
                // Data copy update with the current package version
                val prefs = effect as UserPreferences
                val viewModel = target as UpdateViewModel
                // The version code is read on each invoke and replaces only packageVersion in the
                // copy.
                val packageVersion = viewModel.versionProvider.versionCode()
                result = prefs.copy(packageVersion = packageVersion)
            }
            19 -> {
                // Assignment / side effect
                val effect = effect as String
                (target as FieldHolder).text.value = effect
            }
            20 -> {
                // The argument is ignored. The branch returns the model's environment, which may
                // be null.
                result = (target as ContactMapModel).environment as Environment?
            }
            21 -> {
                // The argument is ignored and the target itself is returned as a nullable
                // Environment.
                result = target as Environment?
            }
            22 -> {
                // Maps a cursor row to a check-in
                val builder = effect as M3.a_2
                // Columns 0–2 must be present, because `!!` throws NullPointerException on a null
                // value and aborts the mapping.
                val id = builder.b(0)!!
                val deviceId = builder.b(1)!!
                val userId = builder.b(2)!!
                val lat = builder.a(3)
                val lng = builder.a(4)
                val horizontalAccuracyMeters = builder.a(5)
                val altitudeMeters = builder.a(6)
                // Columns 0–6 are read by position, so the column order must match CheckIn's
                // constructor order.
                result = CheckIn(id, deviceId, userId, lat, lng, horizontalAccuracyMeters, altitudeMeters)
            }
            23 -> {
                // Binds the query's time bound
                val effect = effect as M3.i_2
                effect.e(0, (target as CheckInSelectLaterThanQuery).timestamp)
            }
            24 -> {
                // Maps a cursor row to a place
                val builder = effect as M3.a_2
                val cursor = builder.a
                // Place id and name are required, and a null in column 0 or 1 throws
                // NullPointerException. Only the description in column 2 may be null.
                val googlePlaceId = (if (cursor.isNull(0)) null else cursor.getString(0))!!
                val place = (if (cursor.isNull(1)) null else cursor.getString(1))!!
                val description = if (cursor.isNull(2)) null else cursor.getString(2)
                result = (target as PlaceFactory).create(googlePlaceId, place, description)
            }
            25 -> {
                // Conditional & multi-branch
                val effect = effect as ChooseLocationEffect
                val target = target as ChooseLocationActivity
                if (effect is OnDone) {
                    val latLng = effect.latLng
                    // Without coordinates no result is set, so the activity finishes with the
                    // default cancelled result.
                    if (latLng != null) {
                        val result = Intent()
                        val chosenLoc = ChosenLocation(latLng.latitude, latLng.longitude, effect.address)
                        result.putExtra("result", chosenLoc)
                        target.setResult(-1, result)
                    }
                    target.finish()
                } else if (effect == ChooseLocationDismiss) {
                    // Dismissing does not close the screen. The move runs in a coroutine tied to
                    // the activity's lifecycle and is cancelled if that lifecycle is destroyed.
                    target.lifecycleScope.launch {
                        target.moveToCurrentLocation()
                    }
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            26 -> {
                // Stores the bounds of the positioned layout
                val coordinates = effect as l1.s_2
                val bounds = l1.b0_2.e(coordinates)
                (target as P0.g_2).b = bounds
            }
            else -> {
                // Closes the note screen, returning the saved note if there is one
                val effect = effect as NoteEffect
                // Reached for any kind outside 0–26, including negative values, so such a handler
                // must be given a NoteActivity.
                val target = target as NoteActivity
                if (effect == NoteClose) {
                    target.finish()
                } else if (effect is SaveNoteEvent) {
                    val result = Intent()
                    val note = effect.component1()
                    // The saved note is wrapped in NoteOutput under the "uri" key before the
                    // activity finishes with RESULT_OK.
                    result.putExtra("uri", NoteOutput(note))
                    target.setResult(-1, result)
                    target.finish()
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
        // Unit unless the chosen branch assigned the outer `result`.
        return result
    } // end invoke
} // end EffectHandler
