/*
 * Routes a single callback to one of about thirty behaviours, chosen by the integer `$r8$classId`
 * given at construction. The two captured values, `$shareDevice` and `$identityProvider`, mean
 * something different in each branch and are cast inside it. Each call receives one argument,
 * casts it, and either changes Compose state, sends an action through a `perform` function,
 * launches a coroutine, fills in a lazy list, builds notification content, or returns a new value
 * for a caller that replaces state. Branches keep no state between calls, so every call reads the
 * captured state holders again. A captured value or argument of the wrong type for the chosen
 * branch throws ClassCastException.
 */
package app.actions

import android.app.PendingIntent
import android.content.Intent

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope

import app.account.ui.CheckInState
import app.account.ui.CountdownTick
import app.activity.ActivityUpdater
import app.activity.ContactsRepository
import app.activity.FilterStore
import app.checkin.ui.InProgress
import app.chooselocation.ChosenLocation
import app.compose.SetAnswer
import app.compose.State
import app.contacts.ui.ProxiesLambda
import app.contacts.ui2.RemoveContactAction
import app.contacts.ui2.RemoveContactCoroutine
import R.ActionConsumer
import app.data.models.Activity2
import app.data.models.ActivityContact
import app.data.models.Agreement
import app.data.models.Agreement2
import app.data.models.CheckInAction
import app.data.models.ExtendedText
import app.data.models.Location2
import app.data.models.Organisation
import app.data.models.SettingsUiState
import app.data.models.TextAnswer
import app.data.models.Theme
import app.data.models.User
import app.data.models.Waypoint
import app.data.models.YesNo
import app.data.models.YesNo2
import app.delegates.StateDelegate
import app.dialogs.CurrentTaskHolder
import app.dialogs.content.FileContent
import app.effects.DisposableHandle
import app.calnolin.ui.OnChooseLocationEvent
import app.calnolin.ui.OnSelectEvent
import app.calnolin.ui.SelectorStateFactory
import app.calnolin.ui.StartState
import app.calnolin.ui.TrackingAction
import app.calnolin.ui.TrackingEvent
import app.calnolin.ui.TrackingStop
import app.flight.state.FlightState
import app.hours.OpeningHoursRow
import app.lists.ItemKeyLambda
import app.listtypes.ItemTypeLambda
import app.navigation.NavController
import app.network.NoContent
import app.network.SuccessResult as NetworkSuccessResult
import app.save.ExtendAction
import app.save.ExtendCancelled
import app.save.SaveController
import app.save.SaveRecord
import app.screens.ListItemContent
import app.search.ContactsState
import app.search.SetupItemContent
import app.search2.SearchState
import settings.pin.compose.FormAction
import settings.pin.compose.FormCancel
import settings.pin.compose.FormReset
import settings.pin.compose.FormRetry
import settings.pin.compose.FormSubmit
import settings.pin.compose.PinSettingsStore
import app.settings.ui.ClearSelectionEvent
import app.settings.ui.SetOrganisationAction
import app.settings.ui.SettingsState
import setup.ui.ProduceSuspendLambda
import setup.ui.SaveAction as SetupSaveAction
import setup.ui.SetTypeAction
import app.smd.ui.ContactListState
import app.state.ActionWithRecord
import app.state.CancelAction
import app.state.LoadingState
import app.state.SuccessResult
import app.state.XmppConnectionLoading
import app.state.XmppDisconnectDisplayRecipientDevice
import supervisors.ui.ScheduleItemBuilder
import supervisors.ui.ScreenState
import app.support.ui.SupportEffect
import app.support.ui.SupportMessageSender
import app.sync.ActivitySyncQueue
import app.tracking.TrackingState
import app.ui.callbacks.ProfileAction
import app.ui.callbacks.ProfileHandler
import app.ui.callbacks.ProfileListState
import app.ui.callbacks.ProfileSaved
import app.ui.compose.ComposeStateHolder
import ui.image.StateMapper
import app.ui5.TypedArrayResources

import com.belvitra.GHSFirebaseMessagingService
import com.belvitra.core.data.endpoints.Success
import com.belvitra.features.tab.TabActivity
import com.belvitra.settings.support.SupportActivity
import com.belvitra.tracking.TrackingService

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callback object stands for many behaviours, so callers pick the behaviour with `$r8$classId`
 * and must pass captured values of the types that branch casts to.
 */
class DispatchLambda2(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `$shareDevice`: Any?,
    @JvmField val `$identityProvider`: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Each branch ends in its own return or throw. Any id not listed, including negative ones,
        // falls to the else branch, which adds an intent listener.
        when (`$r8$classId`) {
            28 ->     {
        // The result replaces the current activity. It is the incoming activity only when the
        // service reports it as newer, and otherwise the activity already held.
        val newActivity = p1 as Activity2?
        val currentActivity = `$identityProvider` as Activity2?

        val shouldUpdate = if (newActivity != null) {
            (`$shareDevice` as GHSFirebaseMessagingService).isNewerThan(newActivity, currentActivity)
        } else {
            null
        }
        // `shouldUpdate` is null when no new activity arrived and false when it is not newer. Both
        // cases keep the current activity, so a null input never clears it.
        if (shouldUpdate != true) {
            return currentActivity
        }
        return newActivity
    }
            27 ->     {
        val nextItemIndex = p1 as h0.j_2
        val state = `$shareDevice` as InProgress

        val options = state.options

        // The option count is passed as the first argument, together with a ProxiesLambda over the
        // same options, so both see one snapshot of `state.options`.
        val id = options.size
        val contentType = ProxiesLambda(9, options)
        val itemInfo = K0.c_2(
            SetupItemContent(options, `$identityProvider` as Function1<Any?, Any?>, 3),
            699646206,
            true
        )
        val span = h0.i_2.e
        val item = h0.h_2(null, span, contentType, itemInfo)
        nextItemIndex.b.b(id, item)
        return Unit
    }
            26 ->     {
        // A null location (nothing chosen) publishes no event. Otherwise only the latitude and
        // longitude are copied into a new Location2 and sent through `publish`.
        val it = p1 as ChosenLocation?
        if (it != null) {
            val newLocation = Location2(
                latitude = it.latitude,
                longitude = it.longitude
            )
            val b2ChooseLocationEvent = OnChooseLocationEvent(
                location2 = newLocation
            )

            val setAndSaveAddress = `$identityProvider` as StartState
            setAndSaveAddress.publish.invoke(b2ChooseLocationEvent)
        }

        return Unit
    }
            25 ->     {
        // Each tracking action maps to one state. TrackingEvent stores SuccessResult, TrackingStop
        // stores LoadingState(true), and OnSelectEvent puts the selected POI into the captured
        // MutableState. Any other subtype throws.
        val event = p1 as TrackingAction
        val stateHolder = `$shareDevice` as ComposeStateHolder
        if (event == TrackingEvent) {
            val loadingState = SuccessResult
            stateHolder.setValue(
                thisRef = null,
                value = loadingState,
                property = SelectorStateFactory.delegatedProperties[0]
            )
        } else if (event == TrackingStop) {
            val loadingState = LoadingState(true)
            stateHolder.setValue(
                thisRef = null,
                value = loadingState,
                property = SelectorStateFactory.delegatedProperties[0]
            )
        } else if (event is OnSelectEvent) {
            (`$identityProvider` as MutableState<Any?>).value = event.poiItem
        } else {
            throw NoWhenBranchMatchedException()
        }

        return Unit
    }
            24 ->     {
        // If the chosen duration equals the current GPS tracking frequency, only the captured
        // Boolean flag is set to false and no event is sent. Otherwise a CountdownTick with the
        // new duration is sent through `perform`. For example, choosing 5 minutes when the
        // frequency is already 5 minutes sends nothing.
        val newMillis = p1 as Duration
        val checkInState = `$shareDevice` as CheckInState

        val currentGpsTrackingFrequency = checkInState.gpsTrackingFrequency

        if (newMillis == currentGpsTrackingFrequency) {
            (`$identityProvider` as MutableState<Boolean>).value = false
        } else {
            val event = CountdownTick(newMillis)
            checkInState.perform.invoke(event)
        }

        return Unit
    }
            23 ->     {
        val eventHandler = p1 as g0.g_2
        val state = `$shareDevice` as ProfileListState

        // The profile list is read once, so the count and the ProxiesLambda both refer to the same
        // list instance.
        val profiles = state.profiles
        eventHandler.e(
            profiles.size,
            null,
            ProxiesLambda(7, profiles),
            K0.c_2(
                ListItemContent(profiles, `$identityProvider` as C0.n0_2, 3),
                -1091073711,
                true
            )
        )
        return Unit
    }
            22 ->     {
        // Only ProfileSaved is handled. Its ProfileHandler runs in the captured scope with the
        // ActivitySyncQueue, so the work ends if that scope is cancelled. Any other action throws.
        val action = p1 as ProfileAction
        if (action is ProfileSaved) {
            val handler = ProfileHandler(
                `$identityProvider` as ActivitySyncQueue,
                action,
                null
            )
            (`$shareDevice` as CoroutineScope).launch(block = handler)
            return Unit
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
            21 ->     {
        // The builder passed in is changed and returned. Its content text uses the accuracy
        // threshold from SettingsUiState as a format argument.
        val notification = p1 as NotificationCompat.Builder
        val activity = `$shareDevice` as TrackingService

        val title2 = activity.getString(2131820949)
        notification.setContentTitle(title2)
        notification.setContentText(activity.getString(2131820948, (`$identityProvider` as SettingsUiState).gpsAccuracyWarningMeters))
        return notification
    }
            20 ->     {
        val builder = p1 as NotificationCompat.Builder
        val state = `$shareDevice` as FlightState
        // When a finish time exists, the notification shows a chronometer counting down to that
        // time in epoch milliseconds. Without one, the chronometer settings are left untouched.
        val pinProtected = state.finishTime
        val service = `$identityProvider` as TrackingService
        if (pinProtected != null) {
            // Count down towards the finish time
            builder.setUsesChronometer(true)
            builder.setChronometerCountDown(true)
            val finishTimeMs = pinProtected.time
            builder.setWhen(finishTimeMs)
        }
        // Shared configuration from the service is applied before the title, text and actions set
        // below, so those later values win where they overlap.
        service.configureNotification(builder)
        val defaultTerm = StringBuilder()
        // The platform term is taken from the current Theme and falls back to a string resource
        // when the theme has no singular term. The same fallback is repeated below for the text.
        val platformTerm = (service.themeRepository.data as Theme).termPlatformName?.singular
            ?: service.getString(2131821308)
        defaultTerm.append(platformTerm)
        val reminder = state.reminder
        // With a reminder the title gets an extra resource string appended. The text then
        // describes the reminder in place of the quick check-in label.
        if (reminder != null) {
            defaultTerm.append(service.getString(2131821341))
        }
        builder.setContentTitle(defaultTerm.toString())
        val quickCheckInLabel = if (reminder == null) {
            val termSingular = (service.themeRepository.data as Theme).termPlatformName?.singular
                ?: service.getString(2131821308)
            service.getString(2131820944, termSingular)
        } else {
            service.getString(
                2131821233,
                if (reminder < 1.minutes) {
                    service.getString(2131821605, reminder.inWholeSeconds)
                } else {
                    service.resources.getQuantityString(
                        2131689476,
                        reminder.inWholeMinutes.toInt(),
                        reminder.inWholeMinutes.toInt()
                    )
                }
            )
        }
        builder.setContentText(quickCheckInLabel)
        // The timestamp is shown only when no reminder is set, so it does not appear alongside the
        // reminder countdown text.
        builder.setShowWhen(reminder == null)
        val isExtending = state.isExtending
        val extendActionTitle = if (isExtending) {
            val timerTerm = (service.themeRepository.data as Theme).termTimer?.singular
                ?: service.getString(2131821523)
            service.getString(2131820878, timerTerm)
        } else {
            service.getString(2131820707)
        }
        val isPinProtected = state.isPinProtected
        // There are four cases. Extending without PIN protection and not on a GPS device sends the
        // EXTEND_TIMER broadcast directly. Extending in any other case uses the service's
        // extendTimerIntent. A PIN-protected check-in uses checkInIntent. Otherwise the CHECK_IN
        // broadcast carries the note.
        val extendAction: PendingIntent = if (isExtending) {
            if (!isPinProtected && !state.isRunningOnGpsDevice) {
                // Request codes 101 here and 100 for the check-in broadcast are different values,
                // and each of the two broadcasts always uses the same one.
                PendingIntent.getBroadcast(service, 101, Intent("com.belvitra.EXTEND_TIMER"), 201326592)
            } else {
                service.extendTimerIntent.get() as PendingIntent
            }
        } else if (isPinProtected) {
            service.checkInIntent.get() as PendingIntent
        } else {
            // The note extra is null unless the current action is a CheckInAction, so the receiver
            // has to accept a missing note.
            val note = (state.action as? CheckInAction)?.note
            PendingIntent.getBroadcast(
                service,
                100,
                Intent("com.belvitra.CHECK_IN").putExtra("com.belvitra.extra.NOTE", note),
                201326592
            )
        }
        // Actions are added in a fixed order: extend or check-in first, then finish, then panic.
        // Finish and panic always use the service's prepared intents.
        builder.addAction(2131230969, extendActionTitle, extendAction)
        val finishLabel = service.getString(2131820893)
        // Labels are passed through capitalizeWords before they are used as action titles.
        val finishTitle = TypedArrayResources.capitalizeWords(finishLabel)
        builder.addAction(2131230954, finishTitle, service.finishIntent.get() as PendingIntent)
        val panicLabel = service.getString(2131821263)
        val panicTitle = TypedArrayResources.capitalizeWords(panicLabel)
        builder.addAction(2131230942, panicTitle, service.panicIntent.get() as PendingIntent)
        return builder
    }
            19 ->     {
        val contentProvider = p1 as g0.g_2
        val emergencyAnswer = `$shareDevice` as ScreenState

        val service1 = emergencyAnswer.teamLeaders
        // An empty team-leader list is treated like a missing one, so neither the header nor any
        // item is emitted for it.
        val col = if (service1.isEmpty()) null else service1
        if (col != null) {
            g0.g_2.d(contentProvider, null, ScheduleItemBuilder.Header, 3)
            contentProvider.e(
                col.size,
                null,
                ProxiesLambda(4, col),
                K0.c_2(SetupItemContent(col, `$identityProvider` as Function1<Any?, Any?>, 2), -632812321, true)
            )
        }
        val service2 = emergencyAnswer.callCentre
        if (service2 != null) {
            // The call-centre block is emitted only when a call centre exists. A 24/7 centre shows
            // ScheduleItemBuilder.Empty in place of a timetable.
            g0.g_2.d(contentProvider, null, K0.c_2(ToggleOwner(service2, 11), -371340742, true), 3)
            if (service2.is247) {
                g0.g_2.d(contentProvider, null, ScheduleItemBuilder.Empty, 3)
            } else {
                val trips = service2.timetable
                // Each day gives two slots, and only the first carries the day name, so a second
                // slot sits under its day as an unlabelled row. A null timetable becomes an empty
                // list, and zero rows are then passed on.
                val service3 = trips?.let {
                    listOf(
                        service2.formatHours("Monday", it.mondayOpen1, it.mondayClose1),
                        service2.formatHours("", it.mondayOpen2, it.mondayClose2),
                        service2.formatHours("Tuesday", it.tuesdayOpen1, it.tuesdayClose1),
                        service2.formatHours("", it.tuesdayOpen2, it.tuesdayClose2),
                        service2.formatHours("Wednesday", it.wednesdayOpen1, it.wednesdayClose1),
                        service2.formatHours("", it.wednesdayOpen2, it.wednesdayClose2),
                        service2.formatHours("Thursday", it.thursdayOpen1, it.thursdayClose1),
                        service2.formatHours("", it.thursdayOpen2, it.thursdayClose2),
                        service2.formatHours("Friday", it.fridayOpen1, it.fridayClose1),
                        service2.formatHours("", it.fridayOpen2, it.fridayClose2),
                        service2.formatHours("Saturday", it.saturdayOpen1, it.saturdayClose1),
                        service2.formatHours("", it.saturdayOpen2, it.saturdayClose2),
                        service2.formatHours("Sunday", it.sundayOpen1, it.sundayClose1),
                        service2.formatHours("", it.sundayOpen2, it.sundayClose2)
                    )
                } ?: emptyList()
                // Only rows with non-blank opening hours are shown
                val entries = service3.filter {
                    // For example, if Tuesday's second slot formats to a blank string, that row is
                    // dropped and 13 entries remain.
                    val hours = it.second
                    hours != null && !hours.isBlank()
                }
                contentProvider.e(
                    entries.size,
                    null,
                    ItemTypeLambda(5, entries),
                    K0.c_2(OpeningHoursRow(entries, 1), -632812321, true)
                )
            }
        }
        return Unit
    }
            18 ->     {
        val eventHandler = p1 as g0.g_2
        val state = `$shareDevice` as ContactListState
        val query = `$identityProvider` as MutableState<String>

        // Matching ignores case and checks the name or the description. An empty query matches
        // every device, because contains("") is true. The filter runs again on each call using the
        // query's current value.
        val devices = state.devices.filter { device ->
            device.name.contains(query.value, ignoreCase = true) ||
                device.description.contains(query.value, ignoreCase = true)
        }
        // The StateMapper is passed to ItemKeyLambda together with the filtered list, so keys come
        // from the same filtered devices as the count.
        val arrangement = StateMapper(12)
        eventHandler.e(
            devices.size,
            ItemKeyLambda(23, arrangement, devices),
            ItemTypeLambda(3, devices),
            K0.c_2(ListItemContent(devices, state, 2), -632812321, true)
        )
        return Unit
    }
            17 ->     {
        val action = p1 as SetupSaveAction
        // Only SetTypeAction is handled. Its saving coroutine runs in the captured scope with the
        // FileContent, and any other SetupSaveAction throws.
        if (action is SetTypeAction) {
            val setupSaver = ProduceSuspendLambda(
                `$identityProvider` as FileContent,
                action,
                null
            )
            (`$shareDevice` as CoroutineScope).launch(block = setupSaver)
            return Unit
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
            16 ->     {
        val eventHandler = p1 as g0.g_2
        val state = `$shareDevice` as SearchState

        // The search box is emitted first under the fixed key "search-box", ahead of the site
        // rows.
        g0.g_2.d(eventHandler, "search-box", K0.c_2(ToggleOwner(state, 6), 705479656, true), 2)
        // Search results are shown when there are any and recent sites otherwise. The count, keys,
        // types and content all use this one chosen list.
        val repeatActivities = if (state.searchSites.isEmpty()) state.recentSites else state.searchSites
        val arrangement = StateMapper(2)
        eventHandler.e(
            repeatActivities.size,
            ItemKeyLambda(17, arrangement, repeatActivities),
            ProxiesLambda(2, repeatActivities),
            K0.c_2(
                SetupItemContent(repeatActivities, `$identityProvider` as Function1<Any?, Any?>, 1),
                -632812321,
                true
            )
        )
        return Unit
    }
            15 ->     {
        val eventHandler = p1 as g0.g_2
        val state = `$shareDevice` as ContactsState

        val searchBox = ToggleOwner(state, 5)
        val loginTitle = K0.c_2(searchBox, -226313169, true)
        // The "search-box" key is the same string used by the site list above.
        g0.g_2.d(eventHandler, "search-box", loginTitle, 2)
        val quarters = state.contacts
        val arrangement = StateMapper(1)
        val re = ItemKeyLambda(16, arrangement, quarters)
        val sched = ProxiesLambda(1, quarters)
        val newName = SetupItemContent(quarters, `$identityProvider` as Function1<Any?, Any?>, 0)
        eventHandler.e(quarters.size, re, sched, K0.c_2(newName, -632812321, true))
        return Unit
    }
            14 ->     {
        // Each removal request starts its own coroutine in the captured scope. Nothing here waits
        // for it or orders it against other removals.
        val action = p1 as RemoveContactAction
        val sharedMobileLauncher = `$identityProvider` as CurrentTaskHolder

        (`$shareDevice` as CoroutineScope).launch(
            block = RemoveContactCoroutine(sharedMobileLauncher, action, null)
        )
        return Unit
    }
            13 ->     {
        val action = p1 as ExtendAction
        val descriptionProvider = `$identityProvider` as io.sentry.android.core.internal.util.c_2
        // SaveRecord copies the current activity with the new schedule and name and stores
        // ActionWithRecord. If no activity is held, nothing is stored. ExtendCancelled stores
        // CancelAction, and any other action throws.
        if (action is SaveRecord) {
            val activityWithRecord = (`$shareDevice` as MutableState<Activity2?>).value
            if (activityWithRecord != null) {
                val recordingNote = action.scheduledFinish
                val updated = activityWithRecord.copy(
                    scheduledStart = action.scheduledStart,
                    name = action.name,
                    scheduledFinish = recordingNote
                )
                descriptionProvider.r(null, ActionWithRecord(updated), SaveController.properties[0])
            }
        } else {
            if (action != ExtendCancelled) {
                throw NoWhenBranchMatchedException()
            }
            descriptionProvider.r(null, CancelAction, SaveController.properties[0])
        }
        return Unit
    }
            12 ->     {
        // The captured activity is added after the incoming list, making a new list, before the
        // ActivityUpdater filters it for syncing.
        val activities = p1 as List<Activity2>
        val activity = `$shareDevice` as ActivityUpdater
        val repeatActivities = activities + (`$identityProvider` as Activity2)
        return activity.filterActivitiesToSync(repeatActivities)
    }
            11 ->     {
        p1 as List<*>
        val filterState = `$shareDevice` as FilterStore

        // The result is the current filter state with the captured activity added at the end, as a
        // new list.
        return (filterState.state.value as Collection<Any?>) + (`$identityProvider` as Activity2)
    }
            10 ->     {
        p1 as List<*>
        val success = `$shareDevice` as Success
        val repository = `$identityProvider` as ContactsRepository
        // NoContent keeps the repository state as it is. A NetworkSuccessResult adds its body to
        // the current state. Either way a value is returned for the caller to store, and the
        // repository is not written here.
        return when (success) {
            is NoContent -> repository.state.value
            is NetworkSuccessResult -> (repository.state.value as Collection<Any?>) + success.body
            else -> throw NoWhenBranchMatchedException()
        }
    }
            9 ->     {
        val currentFilter = p1 as Activity2?
        val handler = `$shareDevice` as M0.t_2
        // The first waypoint is the origin, the last one the destination unless it is the origin again
        val currentOrigin = handler.firstOrNull() as Waypoint?
        val temp = handler.lastOrNull() as Waypoint?
        val currentDest = if (temp == currentOrigin) null else temp

        // Without an activity to update, null is returned and the waypoints are not used.
        if (currentFilter != null) {
            val selectedWaypoints = `$identityProvider` as MutableState<List<String>?>
            // Only location, address, waypoint and contact fields are replaced, and every other
            // activity field is kept. Contacts are built from the selected IDs with the other
            // ActivityContact fields null. An empty or null selection becomes null rather than an
            // empty list.
            return currentFilter.copy(
                originLatitude = currentOrigin?.latitude,
                originLongitude = currentOrigin?.longitude,
                destinationLatitude = currentDest?.latitude,
                destinationLongitude = currentDest?.longitude,
                destinationAddress = currentDest?.address,
                destinationCategory = currentDest?.category,
                destinationKind = currentDest?.kind,
                destinationPlaceId = currentDest?.placeId,
                originAddress = currentOrigin?.address,
                waypoints = handler,
                contacts = selectedWaypoints.value
                    ?.map { ActivityContact(null, it, null, null) }
                    ?.takeIf { it.isNotEmpty() }
            )
        }
        return null
    }
            8 ->     {
        val action = p1 as SupportEffect
        // Only this SupportEffect is handled. Sending starts in the activity's lifecycleScope, so
        // it is cancelled when that lifecycle is destroyed.
        if (action == SupportEffect) {
            val activity = `$shareDevice` as SupportActivity
            val scope = activity.lifecycleScope
            val trackingState = `$identityProvider` as TrackingState
            val newQuestion = SupportMessageSender(trackingState, activity, null)
            scope.launch(block = newQuestion)
            return Unit
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
            7 ->     {
        val action = p1 as FormAction
        // Submit and Retry write the first PinSettingsStore property through `$shareDevice`. Reset
        // and Cancel write the second through `$identityProvider`. Submit and Reset store
        // LoadingState(false), while Retry and Cancel store SuccessResult.
        if (action == FormSubmit) {
            val result = `$shareDevice` as ComposeStateHolder
            result.setValue(
                thisRef = null,
                value = LoadingState(false),
                property = PinSettingsStore.properties[0]
            )
        } else if (action == FormReset) {
            val operationResult = `$identityProvider` as ComposeStateHolder
            operationResult.setValue(
                thisRef = null,
                value = LoadingState(false),
                property = PinSettingsStore.properties[1]
            )
        } else if (action == FormRetry) {
            val result = `$shareDevice` as ComposeStateHolder
            result.setValue(
                thisRef = null,
                value = SuccessResult,
                property = PinSettingsStore.properties[0]
            )
        } else if (action == FormCancel) {
            val result = `$identityProvider` as ComposeStateHolder
            result.setValue(
                thisRef = null,
                value = SuccessResult,
                property = PinSettingsStore.properties[1]
            )
        } else {
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }
            6 ->     {
        // The index selects from the captured organisation list. An index outside that list throws
        // IndexOutOfBoundsException, and an element that is not an Organisation throws
        // ClassCastException.
        val index = p1 as Int
        `$shareDevice` as SettingsState
        `$shareDevice`.perform.invoke(
            SetOrganisationAction(
                organisation = (`$identityProvider` as List<*>)[index] as Organisation
            )
        )
        return Unit
    }
            5 ->     {
        val effect = p1 as Boolean
        // True only raises the captured flag. False sends ClearSelectionEvent and leaves the flag
        // as it is.
        if (effect) {
            `$identityProvider` as MutableState<Boolean>
            `$identityProvider`.value = true
        } else {
            `$shareDevice` as SettingsState
            `$shareDevice`.perform.invoke(ClearSelectionEvent)
        }
        return Unit
    }
            4 ->     {
        val isChecked = p1 as Boolean
        val yesNoQuestion = `$shareDevice` as YesNo2
        // The answer is keyed by the question's `id`, and the question itself is sent with it so
        // the handler gets both.
        val currentAnswer = YesNo(
            questionId = yesNoQuestion.id,
            answer = isChecked
        )
        val dispatchFunction = `$identityProvider` as State
        dispatchFunction.perform.invoke(
            SetAnswer(
                question = yesNoQuestion,
                answer = currentAnswer
            )
        )
        return Unit
    }
            3 ->     {
        val isChecked = p1 as Boolean
        `$shareDevice` as State
        // Agreement answers use `questionId`, not `id`. The Boolean from the checkbox becomes the
        // answer as it is.
        val agreementQuestion = `$identityProvider` as Agreement
        val currentAnswer = Agreement2(
            questionId = agreementQuestion.questionId,
            answer = isChecked
        )
        `$shareDevice`.perform.invoke(
            SetAnswer(
                question = agreementQuestion,
                answer = currentAnswer
            )
        )
        return Unit
    }
            2 ->     {
        val answer = p1 as String?
        if (answer != null) {
            `$shareDevice` as ExtendedText
            val currentAnswer = TextAnswer(
                answer = answer,
                questionId = `$shareDevice`.id
            )
            val dispatchFunction = SetAnswer(
                question = `$shareDevice`,
                answer = currentAnswer
            )
            `$identityProvider` as State
            `$identityProvider`.perform.invoke(dispatchFunction)
        }
        return Unit
    }
            1 ->     {
        val url = p1 as User
        // The edit mode's ordinal picks which field changes. Ordinal 0 returns the user unchanged,
        // 1 replaces the phone number, and 2 replaces the timezone, both with the captured String,
        // which may be null. Any other ordinal throws.
        val ordinal = (`$shareDevice` as EditProfileModel).mode.ordinal
        if (ordinal == 0) {
            return url
        }
        val value = `$identityProvider` as String?
        return when (ordinal) {
            1 -> url.copy(phoneNumber = value)
            2 -> url.copy(timezone = value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
            0 ->     {
        val event = p1 as PinEffect
        // A lockout stores the time it ends, one minute from now in epoch milliseconds. For
        // example, at 1,000,000 ms the stored value is 1,060,000.
        if (event == LockedOutEvent) {
            val currentTime = System.currentTimeMillis()
            val lockoutDuration = 1.minutes.inWholeMilliseconds
            val remainingTime = lockoutDuration + currentTime
            (`$shareDevice` as MutableLongState).longValue = remainingTime
        } else {
            val mockLocationDetector = `$identityProvider` as StateDelegate
            // SavePinEffect stores an XmppConnectionLoading holding the new PIN in the first
            // EditProfileModel property. XmppSendConnectionDisconnect stores
            // XmppDisconnectDisplayRecipientDevice in the same property, and any other effect
            // throws.
            if (event is SavePinEffect) {
                val failureReason = XmppConnectionLoading(event.pin)
                mockLocationDetector.setValue(null, failureReason, EditProfileModel.properties[0])
            } else {
                if (event != XmppSendConnectionDisconnect) {
                    throw NoWhenBranchMatchedException()
                }
                val device = XmppDisconnectDisplayRecipientDevice
                mockLocationDetector.setValue(null, device, EditProfileModel.properties[0])
            }
        }
        return Unit
    }
            else ->     {
        // The DisposableEffectScope is only cast here. The listener wraps the NavController so new
        // intents reach navigation for as long as the effect is active.
        p1 as DisposableEffectScope
        val navController = `$identityProvider` as NavController
        val listener = ActionConsumer(navController, 2)
        val activity = `$shareDevice` as TabActivity
        activity.addOnNewIntentListener(listener)
        // The returned handle receives the activity and the same listener instance that was
        // registered, so the effect's disposal has that exact listener available.
        return DisposableHandle(18, activity, listener)
    }
        }
    }
}
