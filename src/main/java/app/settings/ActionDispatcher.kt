/*
 * Routes one-argument callbacks to one of ten behaviours chosen by the integer id fixed at
 * construction. The four untyped slots, first through fourth, are read differently by each branch
 * of invoke: mutable Compose states, launchers, activities, coroutine scopes or delegated
 * properties. Inputs include notification refreshes, setup field edits, effect, account and
 * view-model actions, navigation graph building, setup navigation, check-in choices, timer ticks
 * and BLE listener attachment. The caller must supply slot values of the types the chosen branch
 * casts to, or a ClassCastException follows. An input of the expected sealed type that no branch
 * recognises throws NoWhenBranchMatchedException.
 */
package app.settings

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.account.AccountAction
import app.account.AccountType
import app.account.AccountViewModel
import app.account.CancelCountdown
import app.account.ClearLoading
import app.account.ClearSite
import app.account.ClearSiteSearch
import app.account.ui.CountdownTick
import app.account.SetSite
import app.account.SetSiteSearch
import app.android.DurationUtils
import app.android.areNotificationsEnabled
import app.android.hasInternetConnection
import app.android.isChannelEnabled
import app.auth.storage.PreferenceDelegate
import app.ble2.BleDevice
import app.ble2.ButtonListener
import app.checkin.ui.CheckInAction
import app.checkin.ui.OnCheckInRequested
import app.checkin.ui.OnClose
import app.checkin.ui.OnLoadingChanged
import app.checkin.ui.OnSelected
import app.checkin.ui.OnSetLoading
import app.checkin.ui.OnShowError
import app.checkin.ui.OnThirdPartyAppSelected
import app.compose.ListenerDisposal
import app.data.models.Action
import app.data.models.Activity2
import app.data.models.App
import app.data.repository.StateRepository
import app.effect.EffectAction
import app.effect.EffectConnect
import app.effect.EffectDisconnect
import app.effect.EffectState
import app.effect.StartEffect
import app.effect.StartEffectTask
import app.features.starttracking.PreferredTimeSubtype
import app.selrera.FlicStateListener
import app.calnolin.ui.Flic2ViewModel
import app.calnolin.ui.FlowProvider
import app.calnolin.ui.OnCancel
import app.calnolin.ui.OnChooseLocationEvent
import app.calnolin.ui.OnLoadingDone
import app.calnolin.ui.OnRefresh
import app.calnolin.ui.OnRetry
import app.calnolin.ui.OnStartActivity
import app.helpers.ContextHolder
import app.info.InfoNavigator
import app.note.ui.NoteInput
import app.setup.BackEvent
import app.setup.ConfirmEvent
import app.setup.ContinueEvent
import app.setup.DismissEvent
import app.setup.LaunchSettingsEvent
import app.setup.NavigateEvent
import app.setup.NavigationEvent
import app.setup.ShowInfoEvent
import app.setup.screen.SetAction
import app.setup.screen.SetCoverage
import app.setup.screen.SetFlag
import app.setup.screen.SetNotes
import app.setup.screen.SetReference
import app.setup.ui.SetupEntryContent
import app.setup.ui.SetupRouteContent
import app.setup.ui.SetupStateRouteContent
import app.setup.ui.SetupWhenMappings
import app.state.ConnectionDisconnected
import app.state.ConnectionLoading
import app.state.LoadingState
import app.state.SavedProperty
import app.state.SignalCleared
import app.state.SignalEvent
import app.state.SignalPayload
import app.state.StateProperty
import app.tracking.AppTimerEvent
import app.tracking.TrackingState
import app.util.NavGraphRoutes
import app.util.TextFormat
import com.belvitra.R
import com.belvitra.features.setup.ActivitySetupActivity
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.TrackingActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementing (Any?) -> Any? lets one class serve as any single-argument callback; the default
 * branch returns a ListenerDisposal and every numbered branch returns Unit.
 */
public class ActionDispatcher : (Any?) -> Any? {
  /**
   * Ids 0 through 8 have their own branches; any other id, such as the 9 set by the listener
   * constructor, runs the default BLE branch.
   */
  public val id: Int

  /**
   * Meaning depends entirely on id; the constructors only differ in which slots are typed and
   * whether id is fixed.
   */
  public val first: Any?

  public val second: Any?

  public val third: Any?

  public val fourth: Any?

  public constructor(
    first: MutableState<*>,
    second: MutableState<*>,
    third: MutableState<*>,
    fourth: MutableState<*>,
  ) {
    // Id 1 is the setup-field branch, where SetCoverage, SetNotes, SetReference and SetFlag write
    // into first, second, third and fourth respectively.
    this.id = 1
    this.first = first
    this.second = second
    this.third = third
    this.fourth = fourth
  }

  /**
   * Fixes id 9, so invoke reaches the default branch: first holds the nullable BleDevice state and
   * second the Boolean state raised when the device session is ready.
   */
  public constructor(
    first: MutableState<*>,
    second: MutableState<*>,
    fourth: ButtonListener,
    third: FlicStateListener,
  ) {
    this.id = 9
    this.first = first
    this.second = second
    this.fourth = fourth
    this.third = third
  }

  /**
   * The caller chooses id here, and only first is typed, as a MutableState.
   */
  public constructor(fourth: Any?, second: Any?, third: Any?, first: MutableState<*>, id: Int) {
    this.id = id
    this.fourth = fourth
    this.second = second
    this.third = third
    this.first = first
  }

  /**
   * Fully untyped, so nothing checks at construction that the slots fit the branch selected by id.
   */
  public constructor(fourth: Any?, first: Any?, second: Any?, third: Any?, id: Int) {
    this.id = id
    this.fourth = fourth
    this.first = first
    this.second = second
    this.third = third
  }

  /**
   * Every cast below is unchecked until the value is used, so a mismatch between id and slot
   * contents surfaces only at call time.
   */
  override fun invoke(input: Any?): Any? {
    when (this.id) {
      0 -> {
        // Refresh is the only accepted action; any other NotificationSettingsAction throws.
        val action = input as NotificationSettingsAction
        if (action != NotificationSettingsAction.Refresh) {
          throw NoWhenBranchMatchedException()
        }
        // Each Refresh re-queries the current system settings, so the three states reflect
        // whatever the notification and channel switches are at that moment.
        val context = (fourth as ContextHolder).context
        (first as MutableState<Boolean>).value = context.areNotificationsEnabled()
        (second as MutableState<Boolean>).value = context.isChannelEnabled("alerts")
        (third as MutableState<Boolean>).value = context.isChannelEnabled("warnings")
        return Unit
      }
      1 -> {
        val setAction = input as SetAction
        if (setAction is SetCoverage) {
          (first as MutableState<Any?>).value = setAction.coverage
        } else if (setAction is SetNotes) {
          (second as MutableState<Any?>).value = setAction.notes
        } else if (setAction is SetReference) {
          (third as MutableState<Any?>).value = setAction.reference
        } else {
          // A SetAction outside these four subtypes throws rather than being ignored.
          if (setAction !is SetFlag) {
            throw NoWhenBranchMatchedException()
          }
          (fourth as MutableState<Any?>).value = setAction.value
        }
        return Unit
      }
      2 -> {
        val effectAction = input as EffectAction
        // StartEffect runs asynchronously in the scope in fourth, while connect and disconnect
        // update the target property synchronously.
        if (effectAction is StartEffect) {
          val effectState = first as EffectState
          (fourth as CoroutineScope).launch(block = StartEffectTask(effectState, effectAction, null))
        } else {
          val target = third as StateProperty
          if (effectAction == EffectConnect) {
            // properties[1] is the descriptor passed to the preference delegate and properties[0]
            // the one passed to the connection property; both indexes depend on the order in
            // EffectState.properties.
            val properties = EffectState.properties
            val value = (second as PreferenceDelegate).getValue(null, properties[1]) as String?
            if (value != null) {
              target.setValue(null, ConnectionLoading(value), properties[0])
            }
          } else {
            if (effectAction != EffectDisconnect) {
              throw NoWhenBranchMatchedException()
            }
            target.setValue(null, ConnectionDisconnected, EffectState.properties[0])
          }
        }
        return Unit
      }
      3 -> {
        // ClearLoading resets the loading flag in fourth; the other actions set or clear one of
        // three properties. For example, SetSite(siteId) writes ConnectionLoading(siteId) into
        // second under properties[2], and ClearSite writes ConnectionDisconnected there.
        val accountAction = input as AccountAction
        if (accountAction == ClearLoading) {
          (fourth as SavedProperty).setValue(null, LoadingState(false), AccountViewModel.properties[0])
        } else {
          val countdown = first as StateProperty
          if (accountAction is CountdownTick) {
            countdown.setValue(null, ConnectionLoading(accountAction.duration), AccountViewModel.properties[1])
          } else if (accountAction == CancelCountdown) {
            countdown.setValue(null, ConnectionDisconnected, AccountViewModel.properties[1])
          } else {
            val site = second as StateProperty
            if (accountAction is SetSite) {
              site.setValue(null, ConnectionLoading(accountAction.siteId), AccountViewModel.properties[2])
            } else if (accountAction == ClearSite) {
              site.setValue(null, ConnectionDisconnected, AccountViewModel.properties[2])
            } else {
              val siteSearch = third as StateProperty
              if (accountAction is SetSiteSearch) {
                siteSearch.setValue(null, ConnectionLoading(accountAction.siteId), AccountViewModel.properties[3])
              } else {
                if (accountAction != ClearSiteSearch) {
                  throw NoWhenBranchMatchedException()
                }
                siteSearch.setValue(null, ConnectionDisconnected, AccountViewModel.properties[3])
              }
            }
          }
        }
        return Unit
      }
      4 -> {
        // OnRefresh, OnCancel and OnChooseLocationEvent all write to the holder in fourth under
        // properties[0], as an event, a cleared signal or a payload carrying the location. The
        // remaining three actions target first, second and third.
        val flowProvider = input as FlowProvider
        val holder = fourth as io.sentry.android.core.internal.util.c_2
        if (flowProvider == OnRefresh) {
          holder.r(null, SignalEvent(Unit), Flic2ViewModel.properties[0])
        } else if (flowProvider == OnCancel) {
          holder.r(null, SignalCleared, Flic2ViewModel.properties[0])
        } else if (flowProvider is OnChooseLocationEvent) {
          holder.r(null, SignalPayload(flowProvider.location), Flic2ViewModel.properties[0])
        } else if (flowProvider == OnStartActivity) {
          (first as io.sentry.android.core.internal.util.c_2).r(null, SignalEvent(Unit), Flic2ViewModel.properties[2])
        } else {
          val properties = Flic2ViewModel.properties
          if (flowProvider == OnLoadingDone) {
            (second as StateProperty).setValue(null, ConnectionLoading(false), properties[3])
          } else {
            if (flowProvider != OnRetry) {
              throw NoWhenBranchMatchedException()
            }
            (third as io.sentry.android.core.internal.util.c_2).r(null, SignalEvent(Unit), properties[4])
          }
        }
        return Unit
      }
      5 -> {
        // Registers eleven setup routes on the graph. All content objects share the activity, and
        // every route after the first also shares the nav controller; the journey and plan routes
        // also share the state in first. The integer passed to SetupRouteContent is what tells
        // apart routes that use the same class.
        val builder = input as NavGraphBuilder
        val onNavigate = fourth as Function1<*, *>
        val activity = second as ActivitySetupActivity
        val entry = SetupEntryContent(0, onNavigate, activity)
        NavGraphRoutes.composable(builder, "setup", K0.c_2(entry, -1917465543, true))
        val navController = third as NavHostController
        val contacts = SetupRouteContent(1, navController, activity)
        NavGraphRoutes.composable(builder, "setup/contacts", K0.c_2(contacts, 1947220080, true))
        val sharedState = first as MutableState<*>
        val journey = SetupStateRouteContent(activity, navController, sharedState)
        NavGraphRoutes.composable(builder, "setup/journey", K0.c_2(journey, -208907343, true))
        val type = SetupRouteContent(2, navController, activity)
        NavGraphRoutes.composable(builder, "setup/type", K0.c_2(type, 1929932530, true))
        val time = SetupRouteContent(3, navController, activity)
        NavGraphRoutes.composable(builder, "setup/time", K0.c_2(time, -226194893, true))
        val timeCheck = SetupRouteContent(navController, activity)
        NavGraphRoutes.composable(builder, "setup/time/check", K0.c_2(timeCheck, 1912644980, true))
        val site = SetupRouteContent(5, navController, activity)
        NavGraphRoutes.composable(builder, "setup/site", K0.c_2(site, -243482443, true))
        val siteSearch = SetupRouteContent(6, navController, activity)
        NavGraphRoutes.composable(builder, "setup/site/search", K0.c_2(siteSearch, 1895357430, true))
        val siteContacts = SetupRouteContent(7, navController, activity)
        NavGraphRoutes.composable(builder, "setup/site/contacts", K0.c_2(siteContacts, -260769993, true))
        val optionalDetails = SetupRouteContent(0, navController, activity)
        NavGraphRoutes.composable(builder, "setup/optional-details", K0.c_2(optionalDetails, 1878069880, true))
        val plan = SetupStateRouteContent(sharedState, navController, activity)
        NavGraphRoutes.composable(builder, "setup/plan", K0.c_2(plan, -1696755356, true))
        return Unit
      }
      6 -> {
        // Id 6 handles setup navigation events for the activity in fourth: first receives
        // destination strings, and second and third are the launchers for ConfirmEvent and
        // DismissEvent.
        val navigationEvent = input as NavigationEvent
        val activity = fourth as ActivitySetupActivity
        if (navigationEvent == BackEvent) {
          activity.onBackPressedDispatcher.onBackPressed()
        } else if (navigationEvent is NavigateEvent) {
          (first as Function1<String, Any?>).invoke(navigationEvent.destination)
        } else if (navigationEvent is ShowInfoEvent) {
          InfoNavigator.showInfo(activity, navigationEvent.title, navigationEvent.resIds)
        } else if (navigationEvent == LaunchSettingsEvent) {
          activity.settingsLauncher.launch(Unit)
        } else if (navigationEvent == ContinueEvent) {
          // Computes the remaining time for the current task; an absent task or any missing field
          // gives Duration.ZERO.
          val task = (activity.currentTaskRepository as StateRepository).stateFlow().value as Activity2?
          val remaining: Duration
          if (task != null) {
            // When the timer-mode mapping gives 1, the countdown duration is used. Otherwise a
            // check-in mode of 1 offsets the check-in interval from startedAt, and any other mode
            // falls back to the countdown.
            val duration: Duration? = when (SetupWhenMappings.timerMode[task.timerMode.ordinal]) {
              1 -> task.countdownDuration()
              else -> when (SetupWhenMappings.checkInMode[task.checkInMode.ordinal]) {
                1 -> {
                  val startedAt = task.startedAt
                  if (startedAt != null) {
                    val startTime = startedAt.time
                    val interval = task.checkInInterval()
                    if (interval != null) DurationUtils.offset(interval, startTime) else null
                  } else {
                    null
                  }
                }
                else -> task.countdownDuration()
              }
            }
            remaining = duration ?: Duration.ZERO
          } else {
            remaining = Duration.ZERO
          }
          // Continuing is blocked with a dialog when less than a minute remains. For example, 30
          // seconds shows the dialog, while 5 minutes proceeds to the contact and event checks.
          if (remaining < 1.minutes) {
            // Theme terms override the default strings. Titles capitalise every word of a custom
            // term but only the first letter of a fallback string, while the message uses both
            // terms uncapitalised.
            val activityTerm = activity.themeRepository.current().termActivity?.singular
            val activityTitle = if (activityTerm != null) {
              TextFormat.capitalizeWords(activityTerm)
            } else {
              TextFormat.capitalizeFirst(activity.getString(R.string.text_activity_title))
            }
            val timeTerm = activity.themeRepository.current().termTime?.singular
            val timeTitle = if (timeTerm != null) {
              TextFormat.capitalizeWords(timeTerm)
            } else {
              TextFormat.capitalizeFirst(activity.getString(R.string.text_check_in))
            }
            val title = activity.getString(R.string.n_emptynotallowed, activityTitle, timeTitle)
            val activityName = activity.themeRepository.current().termActivity?.singular
              ?: activity.getString(R.string.text_activity_title)
            val timeName = activity.themeRepository.current().termTime?.singular
              ?: activity.getString(R.string.text_check_in)
            val message = activity.getString(R.string.n_emptyactivity_nonamelisting, activityName, timeName)
            val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
            alertDialogBuilder.setTitle(title)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
            alertDialogBuilder.show()
          } else {
            // Only the PERSONAL variant requires at least one selected contact before handing
            // PreferredTimeSubtype to the event model; other variants skip the check.
            if (activity.variant == AccountType.PERSONAL) {
              if ((activity.selectedContactsRepository.stateFlow().value as List<*>).isEmpty()) {
                val title = activity.getString(R.string.thirdparty_webservice_t2)
                val message = activity.getString(R.string.n_checkinemptyteam)
                val alertDialogBuilder = MaterialAlertDialogBuilder(activity)
                alertDialogBuilder.setTitle(title)
                alertDialogBuilder.setMessage(message)
                alertDialogBuilder.setPositiveButton(android.R.string.ok, null)
                alertDialogBuilder.show()
              } else {
                activity.eventModel.handleEvent(PreferredTimeSubtype)
              }
            } else {
              activity.eventModel.handleEvent(PreferredTimeSubtype)
            }
          }
        } else if (navigationEvent == ConfirmEvent) {
          (second as ActivityResultLauncher<Boolean>).launch(true)
        } else {
          if (navigationEvent != DismissEvent) {
            throw NoWhenBranchMatchedException()
          }
          (third as ActivityResultLauncher<Boolean>).launch(true)
        }
        return Unit
      }
      7 -> {
        // Id 7 handles check-in screen actions for the activity in fourth, using first as a dialog
        // flag and second and third as launchers.
        val checkInAction = input as CheckInAction
        val activity = fourth as CheckInActivity
        if (checkInAction == OnClose) {
          activity.finish()
        } else if (checkInAction is OnSelected) {
          val option = checkInAction.option
          if (option is Action) {
            // Dispatches on the enum ordinal, so it depends on declaration order. Ordinals 2 to 5
            // open note input prefilled with the option label, 0 opens it empty, and anything
            // above 8 throws.
            when (option.type.ordinal) {
              0 -> activity.mediaLauncher.launch(NoteInput())
              1 -> activity.checkInViewModel.handleEvent(OnCheckInRequested)
              2, 3, 4, 5 -> activity.mediaLauncher.launch(NoteInput(option.label))
              6 -> (second as ActivityResultLauncher<Unit>).launch(Unit)
              7 -> (first as MutableState<Boolean>).value = true
              8 -> (third as ActivityResultLauncher<Unit>).launch(Unit)
              else -> throw NoWhenBranchMatchedException()
            }
          } else {
            // Options that are neither Action nor App throw.
            if (option !is App) {
              throw NoWhenBranchMatchedException()
            }
            activity.checkInViewModel.handleEvent(OnThirdPartyAppSelected(option.thirdPartyApp))
          }
        } else if (checkInAction is OnLoadingChanged) {
          activity.checkInViewModel.handleEvent(OnSetLoading(checkInAction.loading))
        } else {
          if (checkInAction != OnShowError) {
            throw NoWhenBranchMatchedException()
          }
          InfoNavigator.showMessage(R.layout.send_dialog, activity, activity.getString(R.string.emsafecomms_warningtext))
        }
        return Unit
      }
      8 -> {
        // A timer tick is held back when the current activity uses an external GPS device and
        // there is no internet. In that case the tick's duration is stored in third and second is
        // set false, instead of sending an AppTimerEvent.
        val duration = input as Duration
        val trackingState = first as MutableState<*>
        val currentActivity = (trackingState.value as TrackingState).currentActivity
        if (currentActivity != null && currentActivity.hasExternalGpsDevice()) {
          val contextDelegate = (fourth as TrackingActivity).contextDelegate
          if (!contextDelegate.context.hasInternetConnection()) {
            (second as MutableState<Boolean>).value = false
            (third as MutableState<Duration>).value = duration
            return Unit
          }
        }
        (trackingState.value as TrackingState).perform.invoke(AppTimerEvent(duration))
        return Unit
      }
      else -> {
        // The status code is 0 when the device is not ready, 1 when it is not connected, 3 when
        // its session state is 4, and 2 otherwise; a null device gives a null status.
        val deviceState = first as MutableState<*>
        val device = deviceState.value as BleDevice?
        var status: Int? = null
        if (device != null) {
          var code = 2
          if (!device.ready) {
            code = 0
          } else if (!device.connected) {
            code = 1
          } else {
            val connection = device.connection
            if (connection != null) {
              val session = connection.session
              if (session != null && session.state == 4) {
                code = 3
              }
            }
          }
          status = code
        }
        // Only status 3 raises the flag in second; no path here lowers it again.
        if (status != null && status == 3) {
          (second as MutableState<Boolean>).value = true
        }
        // Re-reads the state instead of reusing device. Both listeners are attached only when a
        // device is present, but the disposal handle is returned either way.
        val current = deviceState.value as BleDevice?
        val buttonListener = fourth as ButtonListener
        val flicStateListener = third as FlicStateListener
        if (current != null) {
          current.addListener(buttonListener)
          current.addListener(flicStateListener)
        }
        return ListenerDisposal(deviceState, buttonListener, flicStateListener, 5)
      }
    }
  }
}
