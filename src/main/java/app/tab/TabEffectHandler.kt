/*
 * One callback whose behaviour is chosen by kind. primary and secondary hold the values each kind
 * captured and are cast only when used, so a value of the wrong type for its kind throws
 * ClassCastException. Depending on kind, the argument to invoke is an event, an effect, a
 * lazy-list scope, a camera state, a binding, a statement, a notification builder or a focus
 * state. Kinds 0 to 15 each have a branch, and every other value reaches the autofill focus branch
 * at the end. Kinds 4 and 5 return a disposable built from the sensor manager and listener, 14 and
 * 15 return the builder they filled, and the rest return Unit.
 */
package app.tab

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import app.alert.AlertNotifier
import app.alert.WarningNotifier
import app.android.sendRenrerixMessage
import app.autofill.AutofillBase
import app.autofill.AutofillState
import app.autofill.AutofillWrapper
import app.alert2.BluetoothAlertController
import app.bluetooth.BluetoothEvent
import app.checkin.ui.OnSubmit
import app.composables.TrackedLambda
import app.coroutines.ActionScope
import app.coroutines.CoroutineLauncher
import app.data.models.AlertType
import app.data.models.EntryTarget
import app.data.models.PreferredTimeType
import app.data.models.Waypoint
import app.databinding.TimePickerBinding
import app.effects.ListenerDisposable
import app.focus.FocusState
import app.info.InfoNavigator
import app.inject.ValueProvider
import app.lazy.LazyListBuilder
import app.listkeys.ListKeys
import app.lists.ActionItemContent
import app.lists.ListItemContent
import app.map.ui.LocationSession
import app.map.ui.toLatLng
import app.maps.CameraState
import app.motion.MotionSensorListener
import app.motion.TriggerListener
import app.notify.NotificationBuilder
import app.nps.NpsEffect
import app.nps.OnSubmitEvent
import app.raise.NullableRaise
import app.raise.RaiseCancelled
import app.requests.RequestBuilder
import app.runtime.IntState
import recomposer.internal.MutableState
import app.sitelist.SiteListLambdas
import app.sites.SiteListState
import app.sql.PreparedStatement
import supervisors.ui.OnSupervisorSelected
import supervisors.ui.SupervisorEvent
import app.timepicker.TimeChangeListener
import app.tracking.TrackingAction
import app.tracking.TrackingState
import app.ui.SensorDisposable
import app.ui.entry.EnterEvent
import app.ui.entry.SubmitBlockCoroutine
import app.ui.entry.SubmitCoroutine
import app.update.UpdateAction
import app.update.UpdateLoadCoroutine
import app.update.UpdateViewModel
import app.util.Failures
import app.ui5.PanicScheduler
import app.util.RaiseSupport
import app.ui5.ThemeAttributes
import app.work.WorkConstraints
import app.work.WorkData
import app.workdb.WorkSpec
import app.workmanager.WorkScheduler
import app.renrerix.ui.RenrerixEffect
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.HomeSafeActivity
import com.belvitra.features.tracking.SilentSafeActivity
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.tracking.nps.NPSWorker
import com.google.android.gms.internal.measurement.K1_2
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

/**
 * kind selects the branch in invoke. primary and secondary are untyped, and each branch casts them
 * to what it needs, sometimes only on the paths that use them, as in kind 9.
 */
@Suppress("UNCHECKED_CAST")
class TabEffectHandler(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : (Any?) -> Any? {

    /**
     * Builds a kind-13 handler. The arguments come secondary first, so the first string passed is
     * bound at index 0 and the second at index 1.
     */
    constructor(secondary: String, primary: String) : this(13, primary, secondary)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Supervisor events. None opens InfoNavigator with the context, the secondary string
            // and a one-element resource list, and a selected supervisor is offered for dialing.
            0 -> {
                val context = primary as Context
                when (val event = o as SupervisorEvent) {
                    SupervisorEvent.None -> {
                        InfoNavigator.open(
                            context,
                            secondary as String,
                            listOf(2131755066)
                        )
                    }

                    is OnSupervisorSelected -> {
                        // Prefers the user's phoneNumber and falls back to alternatePhone; when
                        // both are null, no intent is started.
                        val number = event.user.phoneNumber
                            ?: event.user.alternatePhone
                        number?.let {
                            // ACTION_DIAL only fills in the dialer with the number and leaves
                            // placing the call to the user, so it needs no call permission.
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))
                            context.startActivity(intent)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // Renrerix effects from the check-in screen. Every branch except Submit sends a tagged
            // message and then finishes the activity, and the tracking actions read secondary as
            // the tracking state holder.
            1 -> {
                val activity = primary as CheckInActivity
                when (o as RenrerixEffect) {
                    // Submit only forwards OnSubmit to the check-in view model and leaves the
                    // activity open.
                    RenrerixEffect.Submit -> {
                        activity.checkInViewModel.onEvent(OnSubmit)
                    }

                    RenrerixEffect.Extend -> {
                        val trackingState = secondary as MutableState<TrackingState>
                        val perform = trackingState.value.perform
                        // The extension is fixed at 60 minutes, unlike Ok, which derives its own
                        // duration.
                        val duration = 60.toDuration(DurationUnit.MINUTES)
                        perform(TrackingAction.ExtendBy(duration))
                        sendRenrerixMessage(activity, "#extend", false)
                        activity.finish()
                    }

                    // Help and HomeSafe first perform their tracking action, then send the
                    // matching tag, then finish.
                    RenrerixEffect.Help -> {
                        (secondary as MutableState<TrackingState>).value
                            .perform(TrackingAction.Help)
                        sendRenrerixMessage(activity, "#help", true)
                        activity.finish()
                    }

                    RenrerixEffect.HomeSafe -> {
                        (secondary as MutableState<TrackingState>).value
                            .perform(TrackingAction.HomeSafe)
                        sendRenrerixMessage(activity, "#homesafe", true)
                        activity.finish()
                    }

                    RenrerixEffect.Ok -> {
                        val trackingState = secondary as MutableState<TrackingState>
                        // Left-over time of a manual countdown, or null when there is none
                        val raise = NullableRaise()
                        // Each raise(null) leaves the try at once through RaiseCancelled.
                        // raise.complete() runs on every path before the value is used. In the
                        // cancelled case, the result of RaiseSupport.raisedOrRethrow, cast to
                        // Duration?, becomes extension.
                        val extension: Duration? = try {
                            val record = trackingState.value.activity
                            // raise.raise must have the return type Nothing, which is what lets
                            // record be used as non-null on the following lines.
                            if (record == null) raise.raise(null)
                            // Only a MANUAL countdown with a known countdownDuration gets as far
                            // as computing an extension; other types raise first.
                            if (record.countdownType != PreferredTimeType.MANUAL) raise.raise(null)
                            val countdown = record.countdownDuration() ?: raise.raise(null)
                            // The extension equals the elapsed part of the countdown: a 30-minute
                            // countdown with 10 minutes remaining extends by 20 minutes.
                            val result = countdown - record.remainingTime()
                            raise.complete()
                            result
                        } catch (e: RaiseCancelled) {
                            raise.complete()
                            RaiseSupport.raisedOrRethrow(e, raise) as Duration?
                        } catch (e: Throwable) {
                            raise.complete()
                            // Any other throwable goes to Failures.nonFatalOrThrow and is then
                            // rethrown, so it never reaches the extension logic below.
                            Failures.nonFatalOrThrow(e)
                            throw e
                        }
                        // With no extension, the tracking state is left unchanged and only the #ok
                        // message is sent.
                        if (extension != null) {
                            trackingState.value.perform(TrackingAction.ExtendBy(extension))
                        }
                        sendRenrerixMessage(activity, "#ok", true)
                        activity.finish()
                    }

                    // TimeCheck changes no tracking state; it only sends its tag and closes the
                    // activity.
                    RenrerixEffect.TimeCheck -> {
                        sendRenrerixMessage(activity, "#timecheck", false)
                        activity.finish()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            // NPS survey effects. primary is the flag that keeps the survey visible, and both
            // branches clear it.
            2 -> {
                val visible = primary as MutableState<Boolean>
                when (val event = o as NpsEffect) {
                    NpsEffect.Dismiss -> {
                        visible.value = false
                    }

                    is OnSubmitEvent -> {
                        // The score and comment are not sent here. They become the work input of
                        // an NPSWorker request, which is queued through the work scheduler.
                        val activity = secondary as HomeSafeActivity
                        // An empty trigger set, passed into the constraints below.
                        val triggers = LinkedHashSet<Any?>().toSet()
                        val constraints = WorkConstraints(2, false, false, false, false, -1L, -1L, triggers)
                        val map = HashMap<String, Any?>()
                        map["score"] = event.score
                        map["comment"] = event.comment
                        val data = WorkData(map)
                        // The input map is validated before it is attached to the request.
                        WorkData.validate(data)
                        val builder = RequestBuilder(NPSWorker::class.java)
                        // Constraints and input are written to the builder's spec before build(),
                        // so the request built from it carries them.
                        val spec = builder.target as WorkSpec
                        spec.constraints = constraints
                        spec.input = data
                        val request = builder.build()
                        // Enqueued as unique work under the name nps; the survey is hidden only
                        // after this call returns.
                        WorkScheduler.getInstance(activity)
                            .enqueueUniqueWork("nps", 1, request)
                        visible.value = false
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            3 -> {
                // Result of a silent PIN check. Only true triggers the silent alert and opens
                // SilentSafeActivity; false and null both set the secondary flag to true instead.
                val success = o as Boolean?
                if (success == true) {
                    Timber.a.b("Silent PIN entered.")
                    val context = primary as TrackingActivity
                    PanicScheduler.trigger(context, AlertType.SILENT_ALERT)
                    context.startActivity(
                        Intent(
                            context,
                            SilentSafeActivity::class.java
                        )
                    )
                } else {
                    (secondary as MutableState<Boolean>).value = true
                }
                return Unit
            }

            // Registers the listener on the gyroscope at the normal rate, only when the device has
            // one. The disposable is returned either way, so the caller always gets something to
            // dispose.
            4 -> {
                val sensorManager = primary as SensorManager
                val md =
                    sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
                val listener = secondary as MotionSensorListener
                md?.let {
                    sensorManager.registerListener(
                        listener,
                        it,
                        SensorManager.SENSOR_DELAY_NORMAL
                    )
                }
                return ListenerDisposable(25, sensorManager, listener)
            }

            // Requests a one-shot significant-motion trigger that calls onTrigger through
            // TriggerListener. A device without that sensor gets no request, and the null sensor
            // is still passed to SensorDisposable.
            5 -> {
                val onTrigger = secondary as Function0<*>
                val listener = TriggerListener(onTrigger)
                val sensorManager = primary as SensorManager
                val md = sensorManager.getDefaultSensor(Sensor.TYPE_SIGNIFICANT_MOTION)
                if (md != null) {
                    sensorManager.requestTriggerSensor(listener, md)
                }
                return SensorDisposable(sensorManager, listener, md, 4)
            }

            // Fills a lazy list with a header item first, then one item per element of primary,
            // keyed by ListKeys and drawn by ListItemContent with the shared selection state.
            6 -> {
                val lazyScope = o as LazyListBuilder
                LazyListBuilder.item(lazyScope, null, SiteListLambdas.header, 3)
                val items = primary as List<*>
                val size = items.size
                val keys = ListKeys(11, items)
                val selection = secondary as MutableState<*>
                val content = ListItemContent(items, selection, 4)
                lazyScope.items(size, null, keys, TrackedLambda(content, -632812321, true))
                return Unit
            }

            // Centres the map camera on the current location if there is one, else on the first
            // waypoint in secondary, else on LatLng(0.0, 0.0). An empty list and a waypoint that
            // toLatLng turns into null both fall through to the zero point.
            7 -> {
                val cameraState = o as CameraState
                val pair = (primary as LocationSession).currentLocation()
                val center: LatLng
                if (pair != null) {
                    val latitude = (pair.first as Number).toDouble()
                    val longitude = (pair.second as Number).toDouble()
                    center = LatLng(latitude, longitude)
                } else {
                    val first = (secondary as List<*>).firstOrNull() as Waypoint?
                    val converted = if (first != null) toLatLng(first) else null
                    center = converted ?: LatLng(0.0, 0.0)
                }
                // Zoom 16 with no tilt and no bearing; this replaces any earlier camera position.
                cameraState.position = CameraPosition(center, 16.0f, 0.0f, 0.0f)
                return Unit
            }

            // Like kind 6 but without a header. The items come from the site list state, and
            // ActionItemContent receives the click callback and the state itself.
            8 -> {
                val lazyScope = o as LazyListBuilder
                val listState = primary as SiteListState
                val items = listState.items
                val size = items.size
                val keys = ListKeys(14, items)
                val onClick = secondary as Function1<*, *>
                val content = ActionItemContent(items, onClick, listState, 5)
                lazyScope.items(size, null, keys, TrackedLambda(content, -1091073711, true))
                return Unit
            }

            // Bluetooth dialog events. Toggle only flips the secondary flag, so primary is cast
            // only for the other events.
            9 -> {
                when (val event = o as BluetoothEvent) {
                    BluetoothEvent.Toggle -> {
                        val badgeColor = secondary as MutableState<Boolean>
                        badgeColor.value = !badgeColor.value
                    }

                    else -> {
                        val holder = primary as K1_2
                        when (event) {
                            BluetoothEvent.Dismiss -> {
                                // Dismiss updates the controller's dialog state with null and
                                // false and leaves the connection alone.
                                val controller = holder.k_2 as BluetoothAlertController
                                controller.dialogState.updateState(null, false)
                            }

                            BluetoothEvent.Disconnect -> {
                                (holder.k_2 as BluetoothAlertController).disconnect()
                            }

                            // Reconnect converts the controller's current settings into a
                            // connection target; when the conversion gives null, nothing is
                            // connected.
                            BluetoothEvent.Reconnect -> {
                                val target = ThemeAttributes.convertToEntity(
                                    (holder.k_2 as BluetoothAlertController).currentSettings()
                                )
                                if (target != null) {
                                    (holder.k_2 as BluetoothAlertController).connect(target)
                                }
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return Unit
            }

            // Accepts only the UpdateAction object; anything else throws. It launches
            // UpdateLoadCoroutine for the secondary view model on the primary scope.
            10 -> {
                val action = o as UpdateAction
                if (action != UpdateAction) {
                    throw NoWhenBranchMatchedException()
                }
                val viewModel = secondary as UpdateViewModel
                val coroutine = UpdateLoadCoroutine(viewModel, null)
                CoroutineLauncher.launch(primary as ActionScope, null, null, coroutine, 3)
                return Unit
            }

            // Sets up the bound time picker in 24-hour mode, taking its starting hour and minute
            // from the two IntState values.
            11 -> {
                val binding = o as TimePickerBinding
                val picker = binding.timePicker
                picker.setIs24HourView(true)
                val hour = primary as IntState
                picker.hour = hour.intValue
                val minute = secondary as IntState
                picker.minute = minute.intValue
                // The listener is attached only after the initial hour and minute are written, so
                // those writes cannot reach TimeChangeListener.
                picker.setOnTimeChangedListener(TimeChangeListener(hour, minute))
                return Unit
            }

            // Entry submissions. SubmitBlock launches SubmitBlockCoroutine, Submit launches
            // SubmitCoroutine for the EntryTarget stored under its key, and any other event
            // throws.
            12 -> {
                val action = o as EnterEvent
                val scope = primary as ActionScope
                val model = secondary as RequestBuilder
                if (action == EnterEvent.SubmitBlock) {
                    CoroutineLauncher.launch(scope, null, null, SubmitBlockCoroutine(model, null), 3)
                } else {
                    if (action !is EnterEvent.Submit) {
                        throw NoWhenBranchMatchedException()
                    }
                    // The target is looked up in the map from the builder's value provider; a key
                    // with no entry or a null entry launches nothing.
                    val target = ((model.target as ValueProvider).get() as Map<*, *>)[action.key] as EntryTarget?
                    if (target != null) {
                        CoroutineLauncher.launch(scope, null, null, SubmitCoroutine(model, target, null), 3)
                    }
                }
                return Unit
            }

            // Binds the two captured strings to positions 0 and 1 of the statement, in the order
            // described at the secondary constructor.
            13 -> {
                val statement = o as PreparedStatement
                statement.bindString(0, secondary as String)
                statement.bindString(1, primary as String)
                return Unit
            }

            // Fills a warning notification whose tap opens the system settings for this app's
            // warnings channel; kind 15 does the same for alerts.
            14 -> {
                val builder = o as NotificationBuilder
                // The package and channel extras tell the system settings screen which app and
                // which channel to show.
                val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    .putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        (secondary as WarningNotifier).context.packageName
                    )
                    .putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        "warnings"
                    )
                // Request code 0 here and 1 in kind 15 keep the two PendingIntents apart. Matching
                // ignores extras, so with the same code and action, FLAG_UPDATE_CURRENT would
                // overwrite one channel id with the other. FLAG_IMMUTABLE stops the receiving side
                // from changing the intent.
                val pendingIntent = PendingIntent.getActivity(
                    primary as Context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
                )
                val content = "Tap to see notification settings."
                // Both the text and the title go through limitLength before they are set.
                builder.contentText = NotificationBuilder.limitLength(content)
                builder.contentIntent = pendingIntent
                builder.setFlag(16, true)
                builder.contentTitle = NotificationBuilder.limitLength("Warning")
                return builder
            }

            15 -> {
                val builder = o as NotificationBuilder
                val intent = Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                    .putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        (secondary as AlertNotifier).context.packageName
                    )
                    .putExtra(
                        "android.provider.extra.CHANNEL_ID",
                        "alerts"
                    )
                // Must stay different from kind 14's request code 0, for the reason given there.
                val pendingIntent = PendingIntent.getActivity(
                    primary as Context,
                    1,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                        or PendingIntent.FLAG_IMMUTABLE
                )
                val content = "Tap to see notification settings."
                builder.contentText = NotificationBuilder.limitLength(content)
                builder.contentIntent = pendingIntent
                builder.setFlag(16, true)
                builder.contentTitle = NotificationBuilder.limitLength("Alert")
                return builder
            }

            else -> {
                // Autofill focus branch, reached by every kind outside 0 to 15. With no autofill
                // object, nothing happens. Otherwise, gaining focus reports the view as entered
                // with its bounds, and losing focus reports it as exited, both under the state's
                // id.
                val focusState = o as FocusState
                val autofill = primary as AutofillBase?
                if (autofill != null) {
                    val focused = focusState.hasFocus()
                    val autofillState = secondary as AutofillState
                    val autofillId = autofillState.id
                    if (focused) {
                        val wrapper = autofill as AutofillWrapper
                        // The bounds must already be set when focus arrives, or this throws
                        // IllegalStateException.
                        val parentBounds = autofillState.bounds
                            ?: throw IllegalStateException(
                                "requestAutofill called before onChildPositioned()"
                            )
                        // The float bounds are rounded to whole numbers for Rect; for example,
                        // left 10.4 becomes 10 and right 120.5 becomes 121.
                        val rect = Rect(
                            Math.round(parentBounds.left),
                            Math.round(parentBounds.top),
                            Math.round(parentBounds.right),
                            Math.round(parentBounds.bottom)
                        )
                        val view = wrapper.view
                        wrapper.autofillManager.notifyViewEntered(view, autofillId, rect)
                    } else {
                        val wrapper = autofill as AutofillWrapper
                        val view = wrapper.view
                        wrapper.autofillManager.notifyViewExited(view, autofillId)
                    }
                }
                return Unit
            }
        }
    }
}
