/*
 * Renders the tracking screen for TrackingActivity: it binds TrackingService and, once a
 * TrackingBinder is present, turns the binder's state, session, alert and reauth values into a
 * modal drawer, a set of dialogs and several effects. Each remembered object is read from a slot
 * and rebuilt only when the slot is identical to empty or one of its listed keys changed, so
 * callbacks keep their identity between passes. Dialog visibility lives in mutable states that
 * buttons, callbacks and the drawer and content lambdas all receive, so one part can open what
 * another closes. A missing or inactive task is checked last, with or without a binder.
 */
package app.tracking.ui

import android.content.Context
import android.os.Bundle
import androidx.compose.ui.platform.LocalContext
import app.tracking.RetryComplete
import app.tracking.RetryEnd
import app.tracking.RetryExtend
import app.tracking.TrackingBinder
import app.tracking.TrackingState
import app.motion.AlertState
import binding.ServiceBindingEffect
import app.account.ui.TrackingDialogs
import buttons.DialogButton
import callbacks.CheckInResultCallback
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.tracking.TrackingService
import common.IndexedProvider
import components.LoadingDialog
import components.TaskReader
import dialogs.AlertModeDialog
import dialogs.CheckInDialog
import errors.AuthError
import handlers.LocationRefresh
import kotlin.comparisons.ComparisonsKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.reflect.KProperty
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import location.LocationState
import model.LocationPermissions
import outline.ComposerOutlines
import permissions.PermissionButton
import permissions.PermissionsContract
import app.ui5.T5_2
import app.ui5.Z4_2
import app.ui5.i5_2
import app.ui5.w5_2
import app.codec2.I2_2
import app.codec2.J2_2
import repository.CurrentTaskRepositoryImpl
import result.Failed
import result.Loading
import result.LocationAvailable
import result.LocationDisabled
import result.LocationLoading
import result.LocationPermissionRequired
import result.LocationResult
import result.SyncFailed
import result.Syncing
import session.SessionState
import session.StartSession

/**
 * Called as a two-argument function: the first argument must be the composer type and the second a
 * Number whose low bits are tested before anything is drawn. activity supplies the task repository
 * and fragment manager and is a key for many slots, while savedState reaches only
 * SavedStateEffect.
 */
class TrackingScreenContent3(
    @JvmField val activity: TrackingActivity,
    @JvmField val savedState: Bundle
) : Function2<Any?, Any?, Any?> {

    /**
     * Draws the whole screen in one call and returns Unit on every path. Slot contents are cast to
     * the types each step expects, and a slot holding another type fails with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as C0.q_2
        // Only the low two bits of p2 matter: with p2 = 6, 6 and 3 gives 2, so if composer.G()
        // also returns true the body is bypassed and only composer.T() runs; with p2 = 3 or 0 the
        // body always runs. Because `&&` short-circuits, composer.G() is called only when the bits
        // equal 2.
        if (((p2 as Number).toInt() and 3) == 2 && composer.G()) {
            composer.T()
        } else {
            composer.Z(-156300257)
            composer.Z(-1393199634)
            composer.Z(852345423)
            // On the first pass the slot is identical to empty, so a holder starting at null is
            // made with policy and stored through composer.j0. No key is checked, so later passes
            // reuse that same holder, which ServiceBindingEffect receives below.
            var binderSlot = composer.P()
            val empty = C0.m_2.a
            val policy = C0.j0_2.e
            if (binderSlot === empty) {
                binderSlot = C0.e_2.C(null, policy)
                composer.j0(binderSlot)
            }
            val binderState = binderSlot as C0.i0_2<Any?>
            composer.q(false)
            val contextLocal = LocalContext
            // The Context comes from Compose's LocalContext and is the key that decides whether
            // the binding effect is rebuilt.
            val context = composer.k(contextLocal) as Context
            composer.Z(852349469)
            // The non-short-circuit `or` makes both composer.h calls run on every pass, so the
            // sequence of calls does not depend on what the first one returns.
            val bindingChanged = composer.h(context) or composer.h(TrackingService::class.java)
            var bindingSlot = composer.P()
            if (bindingChanged || bindingSlot === empty) {
                bindingSlot = ServiceBindingEffect(context, binderState, 9)
                composer.j0(bindingSlot)
            }
            val bindingEffect = bindingSlot as Function1<Any?, Any?>
            composer.q(false)
            // Binds the tracking service for as long as the context stays the same
            C0.P_2.b(context, bindingEffect, composer)
            val binderValue = binderState.value
            composer.q(false)
            // While binderState is still null, nothing tied to the binder is drawn, and control
            // goes straight to the inactive-task check after this block.
            if (binderValue == null) {
                composer.q(false)
            } else {
                val binder = binderValue as TrackingBinder
                // uiState comes from binder.state and is the source for the title, the task and
                // the load, complete, extend, end, cancel and sync states read below.
                val uiState = T5_2.d(binder.state, composer)
                composer.Z(907888131)
                var titleSlot = composer.P()
                if (titleSlot === empty) {
                    // Built once with no key: the title holder wraps uiState through
                    // StateAction(uiState, 2), and its value, a nullable String, is read again on
                    // every pass.
                    titleSlot = C0.e_2.u(StateAction(uiState, 2))
                    composer.j0(titleSlot)
                }
                val titleState = titleSlot as C0.l1_2<Any?>
                composer.q(false)
                val title = titleState.value as String?
                composer.Z(907900893)
                val titleActivityChanged = composer.h(activity)
                var titleEffectSlot = composer.P()
                if (titleActivityChanged || titleEffectSlot === empty) {
                    // TitleEffect is rebuilt only when activity changed; it holds titleState, and
                    // the current title is passed next to it in the following call.
                    titleEffectSlot = TitleEffect(activity, titleState, null)
                    composer.j0(titleEffectSlot)
                }
                val titleEffect = titleEffectSlot as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, title, titleEffect)
                // sessionState wraps the current value of binder.session, and it, together with
                // activity, is the key for the SessionCheck initializer below.
                val sessionState = C0.e_2.p(binder.session.value as hc.u0, composer)
                val sessionKeys = arrayOfNulls<Any>(0)
                composer.Z(907906716)
                val sessionChanged = composer.f(sessionState) or composer.h(activity)
                var sessionCheckSlot = composer.P()
                if (sessionChanged || sessionCheckSlot === empty) {
                    sessionCheckSlot = SessionCheck(activity, sessionState, 0)
                    composer.j0(sessionCheckSlot)
                }
                val sessionCheckInit = sessionCheckSlot as Function0<Any?>
                composer.q(false)
                val sessionCheck = i5_2.c(sessionKeys, null, null, sessionCheckInit, composer, 0, 6) as C0.i0_2<Any?>
                // When the flag reads true, StartSession goes to the session's onEvent and the
                // flag is set back to false at once, so one true value yields one event: a pass
                // reading true sends it, and the next pass reads false and sends nothing. This
                // runs directly in the body, not inside an effect.
                if (sessionCheck.value as Boolean) {
                    (sessionState.value as SessionState).onEvent.invoke(StartSession)
                    sessionCheck.value = false
                }
                val alertState = T5_2.d(binder.alertState, composer)
                composer.Z(907927858)
                var drawerOpenSlot = composer.P()
                if (drawerOpenSlot === empty) {
                    // drawerOpen is derived once from alertState through StateAction(alertState,
                    // 12); its Boolean is read every pass and passed along with DrawerEffect.
                    drawerOpenSlot = C0.e_2.u(StateAction(alertState, 12))
                    composer.j0(drawerOpenSlot)
                }
                val drawerOpen = drawerOpenSlot as C0.l1_2<Any?>
                composer.q(false)
                val drawerState = androidx.compose.material.a_2.c(composer)
                val scopeSlot = composer.P()
                // The slot's object is used when present and otherwise built from
                // EmptyCoroutineContext; in both cases its d value is what the key check and
                // DrawerEffect use.
                val coroutineScope = ((if (scopeSlot === empty)
                    com.google.android.gms.internal.play_billing.a0_2.c(C0.P_2.g(EmptyCoroutineContext, composer), composer)
                else
                    scopeSlot) as C0.B_2).d
                val drawerOpenValue = drawerOpen.value as Boolean
                composer.Z(907938820)
                // DrawerEffect is rebuilt when that scope value or drawerState changes, so it
                // never keeps an old one; drawerOpen is not a key, because its holder is created
                // once and stays the same object.
                val drawerChanged = composer.h(coroutineScope) or composer.h(drawerState)
                var drawerEffectSlot = composer.P()
                if (drawerChanged || drawerEffectSlot === empty) {
                    drawerEffectSlot = DrawerEffect(coroutineScope, drawerOpen, drawerState, null)
                    composer.j0(drawerEffectSlot)
                }
                val drawerEffect = drawerEffectSlot as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, drawerOpenValue, drawerEffect)
                val alertActive = (alertState.value as AlertState).active
                composer.Z(907948545)
                // A fresh false state is made whenever alertActiveChanged is true, so every flip
                // of the alert's active flag hides the alert dialog again: active going from false
                // to true yields a new hidden state, and only a later write of true shows
                // AlertModeDialog.
                val alertActiveChanged = composer.g(alertActive)
                var alertDialogSlot = composer.P()
                if (alertActiveChanged || alertDialogSlot === empty) {
                    alertDialogSlot = C0.e_2.C(false, policy)
                    composer.j0(alertDialogSlot)
                }
                val alertDialogVisible = alertDialogSlot as C0.i0_2<Any?>
                // The Boolean returned here for alertDialogVisible decides whether AlertModeDialog
                // is composed on this pass.
                if (ComposerOutlines.endGroupAndGet(composer, false, 907952522, alertDialogVisible) as Boolean) {
                    val active = (alertState.value as AlertState).active
                    composer.Z(907957505)
                    val alertDialogChanged = composer.f(alertDialogVisible)
                    var alertDismissSlot = composer.P()
                    if (alertDialogChanged || alertDismissSlot === empty) {
                        // Dismiss is built on the visibility state and confirm on alertState, so
                        // each is rebuilt only when its own state object changes; the dialog also
                        // gets the active flag read fresh from alertState.
                        alertDismissSlot = StateAction(alertDialogVisible, 13)
                        composer.j0(alertDismissSlot)
                    }
                    val onAlertDismiss = alertDismissSlot as Function0<Any?>
                    composer.q(false)
                    composer.Z(907959413)
                    val alertStateChanged = composer.f(alertState)
                    var alertConfirmSlot = composer.P()
                    if (alertStateChanged || alertConfirmSlot === empty) {
                        alertConfirmSlot = StateAction(alertState, 14)
                        composer.j0(alertConfirmSlot)
                    }
                    val onAlertConfirm = alertConfirmSlot as Function0<Any?>
                    composer.q(false)
                    AlertModeDialog.show(active, onAlertDismiss, onAlertConfirm, composer, 0)
                }
                composer.q(false)
                val loadState = (uiState.value as TrackingState).loadState
                composer.Z(907962755)
                // Only a Failed load state shows an error dialog, fed with its error and a dismiss
                // action on uiState; any other load state draws nothing here.
                if (loadState is Failed) {
                    val loadError = loadState.error
                    composer.Z(907967161)
                    val loadChanged = composer.f(uiState)
                    var loadDismissSlot = composer.P()
                    if (loadChanged || loadDismissSlot === empty) {
                        loadDismissSlot = StateAction(uiState, 15)
                        composer.j0(loadDismissSlot)
                    }
                    val onLoadDismiss = loadDismissSlot as Function0<Any?>
                    composer.q(false)
                    ComparisonsKt.a(loadError, null, onLoadDismiss, composer, 0, 2)
                }
                composer.q(false)
                val task = (uiState.value as TrackingState).task
                val expiresAt = task?.expiresAt
                composer.Z(907975003)
                // Keyed on the task's expiresAt: a new task or a changed expiry replaces the
                // holder with a null one, so a duration left from the previous task does not keep
                // the duration dialog open. A null task gives a null key as well.
                val expiresChanged = composer.f(expiresAt)
                var pendingSlot = composer.P()
                if (expiresChanged || pendingSlot === empty) {
                    pendingSlot = C0.e_2.C(null, policy)
                    composer.j0(pendingSlot)
                }
                val pendingDurationState = pendingSlot as C0.i0_2<Any?>
                composer.q(false)
                val pendingDuration = pendingDurationState.value as Duration?
                composer.Z(907982467)
                // A non-null Duration is the only thing that opens this dialog;
                // CheckInResultCallback is handed pendingDurationState further down, and
                // DismissButton(pendingDurationState, 2) gets the same state.
                if (pendingDuration != null) {
                    composer.Z(4371429)
                    val pendingChanged = composer.f(pendingDurationState)
                    var pendingDismissSlot = composer.P()
                    if (pendingChanged || pendingDismissSlot === empty) {
                        pendingDismissSlot = StateAction(pendingDurationState, 16)
                        composer.j0(pendingDismissSlot)
                    }
                    val onPendingDismiss = pendingDismissSlot as Function0<Any?>
                    composer.q(false)
                    // DurationConfirmButton holds the pending Duration and uiState, while the
                    // title and text come from fixed ComposableSingletons entries.
                    Z4_2.a(onPendingDismiss, K0.h_2.b(245581164, DurationConfirmButton(pendingDuration, uiState), composer), null,
                            K0.h_2.b(796825002, DismissButton(pendingDurationState, 2), composer),
                            ComposableSingletons.durationDialogTitle, ComposableSingletons.durationDialogText, null, 0L, 0L,
                            null, composer, 224304, 964)
                }
                composer.q(false)
                val reauthFlagState = T5_2.d(binder.reauthFlag.value as hc.u0, composer)
                composer.Z(908051504)
                var reauthSlot = composer.P()
                if (reauthSlot === empty) {
                    // reauthEnabled is derived once from the reauth flag and read through
                    // isEnabled in the complete, extend and end paths; a false value sends every
                    // AuthError there to a plain error dialog instead.
                    reauthSlot = C0.e_2.u(StateAction(reauthFlagState, 17))
                    composer.j0(reauthSlot)
                }
                val reauthEnabled = reauthSlot as C0.l1_2<Any?>
                composer.q(false)
                val reauthKeys = arrayOfNulls<Any>(0)
                composer.Z(908056954)
                var reauthInitSlot = composer.P()
                if (reauthInitSlot === empty) {
                    reauthInitSlot = IndexedProvider(8)
                    composer.j0(reauthInitSlot)
                }
                val reauthInit = reauthInitSlot as Function0<Any?>
                composer.q(false)
                // reauthDialogVisible has no keys and takes its start value from
                // IndexedProvider(8); the AuthError paths below set it to true, and ReauthButtons
                // and ScreenContent both receive it.
                val reauthDialogVisible = i5_2.c(reauthKeys, null, null, reauthInit, composer, 3072, 6) as C0.i0_2<Any?>
                composer.Z(908061371)
                if (reauthDialogVisible.value as Boolean) {
                    composer.Z(908061852)
                    val reauthChanged = composer.f(reauthDialogVisible)
                    var reauthDismissSlot = composer.P()
                    if (reauthChanged || reauthDismissSlot === empty) {
                        reauthDismissSlot = StateAction(reauthDialogVisible, 19)
                        composer.j0(reauthDismissSlot)
                    }
                    val onReauthDismiss = reauthDismissSlot as Function0<Any?>
                    composer.q(false)
                    // ReauthButtons gets uiState, activity and the visibility state, and the
                    // dismiss action is built on that same visibility state.
                    Z4_2.b(onReauthDismiss, K0.h_2.b(-108016121, ReauthButtons(uiState, activity, reauthDialogVisible), composer),
                            null, ComposableSingletons.reauthDialogTitle, ComposableSingletons.reauthDialogText, null, 0L, 0L,
                            null, composer, 27696, 484)
                }
                composer.q(false)
                val completeState = (uiState.value as TrackingState).completeState
                if (completeState is Loading) {
                    composer.Z(908157249)
                    // The same argument is passed to every loading dialog on this screen, whether
                    // for complete, extend, location, end, cancel or sync.
                    LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                    composer.q(false)
                } else if (completeState is Failed) {
                    // Three outcomes: Loading shows a loading dialog, Failed leads to the reauth
                    // dialog or an error dialog, and any other state draws nothing.
                    composer.Z(-1911776102)
                    // An expired session asks the user to sign in again and retries afterwards
                    if (completeState.error is AuthError && isEnabled(reauthEnabled)) {
                        // The reauth dialog block sits earlier in this body, so this write is
                        // picked up on a later pass; RetryComplete goes to the onEvent of the
                        // TrackingState current at this point.
                        reauthDialogVisible.value = true
                        (uiState.value as TrackingState).onEvent.invoke(RetryComplete)
                    } else {
                        composer.Z(908171580)
                        val completeChanged = composer.f(uiState)
                        var completeDismissSlot = composer.P()
                        if (completeChanged || completeDismissSlot === empty) {
                            completeDismissSlot = StateAction(uiState, 9)
                            composer.j0(completeDismissSlot)
                        }
                        val onCompleteDismiss = completeDismissSlot as Function0<Any?>
                        composer.q(false)
                        ComparisonsKt.a(completeState.error, null, onCompleteDismiss, composer, 0, 2)
                    }
                    composer.q(false)
                } else {
                    composer.Z(-1911274305)
                    composer.q(false)
                }
                val currentTask = (uiState.value as TrackingState).task
                val currentExpiresAt = currentTask?.expiresAt
                composer.Z(908179836)
                // Like the pending duration, the check-in visibility is replaced with a false
                // state whenever the task's expiresAt changes, so switching tasks closes the
                // check-in dialog.
                val currentExpiresChanged = composer.f(currentExpiresAt)
                var checkInSlot = composer.P()
                if (currentExpiresChanged || checkInSlot === empty) {
                    checkInSlot = C0.e_2.C(false, policy)
                    composer.j0(checkInSlot)
                }
                val checkInDialogVisible = checkInSlot as C0.i0_2<Any?>
                composer.q(false)
                val unit = Unit
                composer.Z(908185202)
                val checkInChanged = composer.f(checkInDialogVisible)
                val savedStateChanged = checkInChanged or composer.h(savedState) or composer.h(activity)
                var savedStateSlot = composer.P()
                if (savedStateChanged || savedStateSlot === empty) {
                    // SavedStateEffect holds savedState, activity and checkInDialogVisible; it is
                    // passed with the constant Unit, so between passes only the rebuilt effect
                    // object can differ.
                    savedStateSlot = SavedStateEffect(savedState, activity, checkInDialogVisible, null)
                    composer.j0(savedStateSlot)
                }
                val savedStateEffect = savedStateSlot as Function2<Any?, Any?, Any?>
                composer.q(false)
                C0.P_2.d(composer, unit, savedStateEffect)
                composer.Z(908192109)
                if (checkInDialogVisible.value as Boolean) {
                    composer.Z(908195010)
                    val checkInVisibleChanged = composer.f(checkInDialogVisible)
                    var checkInDismissSlot = composer.P()
                    if (checkInVisibleChanged || checkInDismissSlot === empty) {
                        checkInDismissSlot = StateAction(checkInDialogVisible, 18)
                        composer.j0(checkInDismissSlot)
                    }
                    val onCheckInDismiss = checkInDismissSlot as Function0<Any?>
                    composer.q(false)
                    composer.Z(908197827)
                    // All four are keys because CheckInResultCallback holds each of them:
                    // activity, uiState, the check-in visibility and pendingDurationState, the
                    // state that opens the duration dialog above once it is non-null.
                    val checkInResultChanged = composer.f(uiState) or composer.h(activity) or
                            composer.f(checkInDialogVisible) or composer.f(pendingDurationState)
                    var checkInResultSlot = composer.P()
                    if (checkInResultChanged || checkInResultSlot === empty) {
                        checkInResultSlot = CheckInResultCallback(activity, uiState, checkInDialogVisible, pendingDurationState, 8)
                        composer.j0(checkInResultSlot)
                    }
                    val onCheckInResult = checkInResultSlot as Function1<Any?, Any?>
                    composer.q(false)
                    CheckInDialog.show(onCheckInDismiss, onCheckInResult, composer, 0)
                }
                // This slot is fetched through s0.B2_2.d with a number and false, then handled
                // like the others: created once as false. Besides this dialog's own buttons, only
                // ScreenContent receives extendDialogVisible.
                var extendSlot = s0.B2_2.d(908215939, composer, false)
                if (extendSlot === empty) {
                    extendSlot = C0.e_2.C(false, policy)
                    composer.j0(extendSlot)
                }
                val extendDialogVisible = extendSlot as C0.i0_2<Any?>
                if (ComposerOutlines.endGroupAndGet(composer, false, 908220469, extendDialogVisible) as Boolean) {
                    composer.Z(908220186)
                    var durationSlot = composer.P()
                    if (durationSlot === empty) {
                        // The start duration is computed only while the slot is empty, so later
                        // changes to the task's duration do not replace the value already held.
                        val taskDuration = (uiState.value as TrackingState).task?.duration()
                        // Only whole days, hours and minutes of the task's duration are offered
                        val initialDuration = if (taskDuration != null) {
                            // Example: a duration of 1 day, 2 hours, 30 minutes and 45.5 seconds
                            // splits into days 1, hours 2, minutes 30, seconds 45 and nanoseconds
                            // 500000000; the last two are ignored, giving 1d 2h 30m. A null task
                            // or a null duration starts at Duration.ZERO.
                            taskDuration.toComponents { days, hours, minutes, _, _ ->
                                days.toDuration(DurationUnit.DAYS) + hours.toDuration(DurationUnit.HOURS) +
                                        minutes.toDuration(DurationUnit.MINUTES)
                            }
                        } else {
                            Duration.ZERO
                        }
                        durationSlot = C0.e_2.C(initialDuration, policy)
                        composer.j0(durationSlot)
                    }
                    val extendDuration = durationSlot as C0.i0_2<Any?>
                    var extendDismissSlot = s0.B2_2.d(908231681, composer, false)
                    if (extendDismissSlot === empty) {
                        extendDismissSlot = StateAction(extendDialogVisible, 20)
                        composer.j0(extendDismissSlot)
                    }
                    val onExtendDismiss = extendDismissSlot as Function0<Any?>
                    composer.q(false)
                    // ExtendDurationPicker and ExtendConfirmButton receive the same extendDuration
                    // holder, so both work on one value; ExtendConfirmButton also gets uiState and
                    // the visibility state.
                    Z4_2.a(onExtendDismiss,
                            K0.h_2.b(7948425, ExtendConfirmButton(uiState, extendDuration, extendDialogVisible), composer), null,
                            K0.h_2.b(-1884736185, DismissButton(extendDialogVisible, 0), composer),
                            ComposableSingletons.extendDialogTitle,
                            K0.h_2.b(517546501, ExtendDurationPicker(extendDuration), composer), null, 0L, 0L, null,
                            composer, 224310, 964)
                }
                composer.q(false)
                // Follows the complete-state handling, with RetryExtend as the retry event and
                // StateAction(uiState, 21) as the error dismiss action.
                val extendState = (uiState.value as TrackingState).extendState
                if (extendState is Loading) {
                    composer.Z(908311029)
                    LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                    composer.q(false)
                } else if (extendState is Failed) {
                    composer.Z(-1907020206)
                    if (extendState.error is AuthError && isEnabled(reauthEnabled)) {
                        reauthDialogVisible.value = true
                        (uiState.value as TrackingState).onEvent.invoke(RetryExtend)
                    } else {
                        composer.Z(908325027)
                        val extendErrorChanged = composer.f(uiState)
                        var extendErrorSlot = composer.P()
                        if (extendErrorChanged || extendErrorSlot === empty) {
                            extendErrorSlot = StateAction(uiState, 21)
                            composer.j0(extendErrorSlot)
                        }
                        val onExtendErrorDismiss = extendErrorSlot as Function0<Any?>
                        composer.q(false)
                        ComparisonsKt.a(extendState.error, null, onExtendErrorDismiss, composer, 0, 2)
                    }
                    composer.q(false)
                } else {
                    composer.Z(-1906510721)
                    composer.q(false)
                }
                // The current endState is the only key passed with ActivityFlag(activity, 2) when
                // locationCheckRequested is obtained.
                val locationKeys = arrayOf<Any?>((uiState.value as TrackingState).endState)
                composer.Z(908334636)
                val locationActivityChanged = composer.h(activity)
                var locationInitSlot = composer.P()
                if (locationActivityChanged || locationInitSlot === empty) {
                    locationInitSlot = ActivityFlag(activity, 2)
                    composer.j0(locationInitSlot)
                }
                val locationInit = locationInitSlot as Function0<Any?>
                composer.t()
                val locationCheckRequested = i5_2.c(locationKeys, null, null, locationInit, composer, 0, 6) as C0.i0_2<Any?>
                composer.Z(908344147)
                val checkRequested = locationCheckRequested.value as Boolean
                val dialogs = TrackingDialogs
                // The location flow is composed only while locationCheckRequested reads true; the
                // Context is read again here to key LocationLoader.
                if (checkRequested) {
                    val locationContext = composer.k(contextLocal) as Context
                    composer.Z(908343830)
                    val locationContextChanged = composer.h(locationContext)
                    var loaderSlot = composer.P()
                    if (locationContextChanged || loaderSlot === empty) {
                        loaderSlot = LocationLoader(locationContext, null)
                        composer.j0(loaderSlot)
                    }
                    val loader = loaderSlot as Function2<Any?, Any?, Any?>
                    composer.t()
                    // The result is read through the delegate with delegatedProperties[0] and must
                    // be a LocationResult, or the cast fails.
                    val locationDelegate = LocationState.rememberLocation(composer, loader)
                    composer.Z(908351330)
                    var promptSlot = composer.P()
                    if (promptSlot === empty) {
                        // Starts true and is created once with no key; it gates the settings
                        // dialog in the LocationAvailable branch and is handed to that dialog's
                        // DismissButton.
                        promptSlot = C0.e_2.D(true)
                        composer.j0(promptSlot)
                    }
                    val permissionPromptVisible = promptSlot as C0.i0_2<Any?>
                    composer.t()
                    val contract = PermissionsContract(18)
                    composer.Z(908358657)
                    val delegateChanged = composer.h(locationDelegate)
                    var permissionResultSlot = composer.P()
                    if (delegateChanged || permissionResultSlot === empty) {
                        permissionResultSlot = LocationRefresh(locationDelegate, 10)
                        composer.j0(permissionResultSlot)
                    }
                    val onPermissionResult = permissionResultSlot as Function1<Any?, Any?>
                    composer.t()
                    // The launcher uses PermissionsContract(18), and its result goes to
                    // LocationRefresh over locationDelegate, rebuilt only when the delegate
                    // changes; LauncherButton and PermissionButton both receive this launcher.
                    val launcher = I2_2.a(contract, onPermissionResult, composer, 0)
                    val location = locationDelegate.m(null, delegatedProperties[0]) as LocationResult
                    // Each handled result maps to one UI: LocationLoading shows a loading dialog,
                    // LocationPermissionRequired a permission dialog, LocationAvailable either a
                    // settings dialog or LocationEffect, and LocationDisabled the
                    // disabled-location dialog from TrackingDialogs.
                    if (location is LocationLoading) {
                        composer.Z(908374938)
                        LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                        composer.t()
                    } else if (location is LocationPermissionRequired) {
                        composer.Z(908379390)
                        composer.Z(908380349)
                        val requiredChanged = composer.h(locationDelegate)
                        var requiredDismissSlot = composer.P()
                        if (requiredChanged || requiredDismissSlot === empty) {
                            requiredDismissSlot = LocationAction(locationDelegate, 1)
                            composer.j0(requiredDismissSlot)
                        }
                        val onRequiredDismiss = requiredDismissSlot as Function0<Any?>
                        composer.t()
                        Z4_2.a(onRequiredDismiss, K0.h_2.b(1318108331, LauncherButton(launcher, 1), composer), null,
                                K0.h_2.b(374113513, DialogButton(locationDelegate, 20), composer),
                                ComposableSingletons.permissionDialogTitle, ComposableSingletons.permissionDialogText, null,
                                0L, 0L, null, composer, 224304, 964)
                        composer.t()
                    } else if (location is LocationAvailable) {
                        composer.Z(908418373)
                        var showSettingsDialog = false
                        if (permissionPromptVisible.value as Boolean) {
                            val permissions = location.value as LocationPermissions
                            // Examples: prompt true with foreground granted but background not
                            // granted gives true, so the settings dialog shows; prompt true with
                            // both granted gives false, so LocationEffect runs; prompt false gives
                            // false whatever the permissions. location.value must be
                            // LocationPermissions.
                            showSettingsDialog = !permissions.isGranted() || !permissions.isBackgroundGranted()
                        }
                        if (showSettingsDialog) {
                            composer.Z(-1903667587)
                            composer.Z(908424029)
                            val settingsChanged = composer.h(locationDelegate)
                            var settingsDismissSlot = composer.P()
                            if (settingsChanged || settingsDismissSlot === empty) {
                                settingsDismissSlot = LocationAction(locationDelegate, 2)
                                composer.j0(settingsDismissSlot)
                            }
                            val onSettingsDismiss = settingsDismissSlot as Function0<Any?>
                            composer.t()
                            Z4_2.a(onSettingsDismiss,
                                    K0.h_2.b(2105773826, PermissionButton(18, launcher, location), composer), null,
                                    K0.h_2.b(-1517360576, DismissButton(permissionPromptVisible, 1), composer),
                                    ComposableSingletons.settingsDialogTitle, ComposableSingletons.settingsDialogText, null,
                                    0L, 0L, null, composer, 224304, 964)
                            composer.t()
                        } else {
                            composer.Z(908493022)
                            composer.Z(908493673)
                            val availableChanged = composer.f(uiState) or composer.h(location)
                            var locationEffectSlot = composer.P()
                            if (availableChanged || locationEffectSlot === empty) {
                                // LocationEffect holds the available location and uiState and is
                                // rebuilt when either changes; it is passed with Unit.
                                locationEffectSlot = LocationEffect(location, uiState, null)
                                composer.j0(locationEffectSlot)
                            }
                            val locationEffect = locationEffectSlot as Function2<Any?, Any?, Any?>
                            composer.t()
                            C0.P_2.d(composer, unit, locationEffect)
                            composer.t()
                        }
                        composer.t()
                    } else {
                        // LocationDisabled is matched by equality, and any LocationResult outside
                        // the four handled kinds throws NoWhenBranchMatchedException.
                        if (location != LocationDisabled) {
                            composer.Z(908376799)
                            composer.t()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.Z(908508337)
                        composer.Z(908508861)
                        val disabledChanged = composer.f(locationCheckRequested)
                        var disabledDismissSlot = composer.P()
                        if (disabledChanged || disabledDismissSlot === empty) {
                            // Dismissing acts on locationCheckRequested, while confirming acts on
                            // the delegate through LocationAction(locationDelegate, 0); the
                            // permission and settings dialogs use indices 1 and 2 of the same
                            // class.
                            disabledDismissSlot = StateAction(locationCheckRequested, 3)
                            composer.j0(disabledDismissSlot)
                        }
                        val onDisabledDismiss = disabledDismissSlot as Function0<Any?>
                        composer.t()
                        composer.Z(908509887)
                        val disabledDelegateChanged = composer.h(locationDelegate)
                        var disabledConfirmSlot = composer.P()
                        if (disabledDelegateChanged || disabledConfirmSlot === empty) {
                            disabledConfirmSlot = LocationAction(locationDelegate, 0)
                            composer.j0(disabledConfirmSlot)
                        }
                        val onDisabledConfirm = disabledConfirmSlot as Function0<Any?>
                        composer.t()
                        dialogs.locationDisabledDialog(onDisabledDismiss, onDisabledConfirm, composer, 0)
                        composer.t()
                    }
                }
                composer.t()
                val backStack = activity.supportFragmentManager.d
                // A null back stack counts as size 0, so backStackEmpty is true for null and for
                // an empty list, and false once one entry is present.
                val backStackEmpty = (backStack?.size ?: 0) == 0
                composer.Z(908517064)
                val backChanged = composer.f(locationCheckRequested)
                var backSlot = composer.P()
                if (backChanged || backSlot === empty) {
                    // onBack is built on locationCheckRequested and rebuilt only when that state
                    // object changes; it is passed to J2_2.a with backStackEmpty.
                    backSlot = StateAction(locationCheckRequested, 4)
                    composer.j0(backSlot)
                }
                val onBack = backSlot as Function0<Any?>
                composer.t()
                J2_2.a(backStackEmpty, onBack, composer, 0, 0)
                val confirmKeys = arrayOfNulls<Any>(0)
                composer.Z(908521355)
                val confirmActivityChanged = composer.h(activity)
                var confirmInitSlot = composer.P()
                if (confirmActivityChanged || confirmInitSlot === empty) {
                    confirmInitSlot = ActivityFlag(activity, 1)
                    composer.j0(confirmInitSlot)
                }
                val confirmInit = confirmInitSlot as Function0<Any?>
                composer.t()
                // The confirmation dialog's visibility has no keys and takes its start value from
                // ActivityFlag(activity, 1); TrackingDialogs shows it with a dismiss on that
                // visibility state and a confirm on uiState.
                val confirmDialogVisible = i5_2.c(confirmKeys, null, null, confirmInit, composer, 0, 6) as C0.i0_2<Any?>
                composer.Z(908525581)
                if (confirmDialogVisible.value as Boolean) {
                    composer.Z(908527868)
                    val confirmVisibleChanged = composer.f(confirmDialogVisible)
                    var confirmDismissSlot = composer.P()
                    if (confirmVisibleChanged || confirmDismissSlot === empty) {
                        confirmDismissSlot = StateAction(confirmDialogVisible, 5)
                        composer.j0(confirmDismissSlot)
                    }
                    val onConfirmDismiss = confirmDismissSlot as Function0<Any?>
                    composer.t()
                    composer.Z(908528876)
                    val confirmStateChanged = composer.f(uiState)
                    var confirmSlot = composer.P()
                    if (confirmStateChanged || confirmSlot === empty) {
                        confirmSlot = StateAction(uiState, 6)
                        composer.j0(confirmSlot)
                    }
                    val onConfirm = confirmSlot as Function0<Any?>
                    composer.t()
                    dialogs.confirmationDialog(onConfirmDismiss, onConfirm, composer, 0)
                }
                composer.t()
                composer.Z(908534766)
                val activityEffectChanged = composer.f(locationCheckRequested) or composer.f(confirmDialogVisible) or
                        composer.h(activity)
                var activityEffectSlot = composer.P()
                if (activityEffectChanged || activityEffectSlot === empty) {
                    // ActivityEffect holds activity, locationCheckRequested and
                    // confirmDialogVisible and is passed with Unit, so it is replaced only when
                    // one of those three changes.
                    activityEffectSlot = ActivityEffect(activity, locationCheckRequested, confirmDialogVisible, 0)
                    composer.j0(activityEffectSlot)
                }
                val activityEffect = activityEffectSlot as Function1<Any?, Any?>
                composer.t()
                C0.P_2.b(unit, activityEffect, composer)
                // The drawer lambda and the main content lambda receive the shared visibility
                // states, and drawerState is the same object DrawerEffect holds, so both act on
                // one drawer.
                androidx.compose.material.a_2.a(
                        K0.h_2.b(-645397270,
                                DrawerContent(alertState, activity, checkInDialogVisible, alertDialogVisible,
                                        locationCheckRequested, uiState), composer),
                        null, drawerState, false, null, 0.0f, 0L, 0L, 0L,
                        K0.h_2.b(34257187,
                                ScreenContent(activity, reauthDialogVisible, locationCheckRequested, checkInDialogVisible,
                                        confirmDialogVisible, reauthEnabled, extendDialogVisible), composer),
                        composer, 805306886)
                // From here on the end, cancel and sync states are read through currentState,
                // which reads uiState's value at each call.
                val endState = currentState(uiState).endState
                if (endState is Loading) {
                    composer.Z(908934337)
                    LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                    composer.t()
                } else if (endState is Failed) {
                    composer.Z(-1887686436)
                    // Same reauth rule as the complete and extend paths, with RetryEnd as the
                    // event and setBoolean writing the visibility state.
                    if (endState.error is AuthError && isEnabled(reauthEnabled)) {
                        setBoolean(reauthDialogVisible, true)
                        currentState(uiState).onEvent.invoke(RetryEnd)
                    } else {
                        val endError = endState.error
                        composer.Z(908948604)
                        val endChanged = composer.f(uiState)
                        var endDismissSlot = composer.P()
                        if (endChanged || endDismissSlot === empty) {
                            endDismissSlot = StateAction(uiState, 7)
                            composer.j0(endDismissSlot)
                        }
                        val onEndDismiss = endDismissSlot as Function0<Any?>
                        composer.t()
                        ComparisonsKt.a(endError, null, onEndDismiss, composer, 0, 2)
                    }
                    composer.t()
                } else {
                    composer.Z(-1887186561)
                    composer.t()
                }
                val cancelState = currentState(uiState).cancelState
                // Unlike complete, extend and end, a Failed cancel state never opens the reauth
                // dialog: any error, AuthError included, goes to the error dialog with a dismiss
                // on uiState.
                if (cancelState is Loading) {
                    composer.Z(908958849)
                    LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                    composer.t()
                } else if (cancelState is Failed) {
                    composer.Z(908962388)
                    val cancelError = cancelState.error
                    composer.Z(908963566)
                    val cancelChanged = composer.f(uiState)
                    var cancelDismissSlot = composer.P()
                    if (cancelChanged || cancelDismissSlot === empty) {
                        cancelDismissSlot = StateAction(uiState, 8)
                        composer.j0(cancelDismissSlot)
                    }
                    val onCancelDismiss = cancelDismissSlot as Function0<Any?>
                    composer.t()
                    ComparisonsKt.a(cancelError, null, onCancelDismiss, composer, 0, 2)
                    composer.t()
                } else {
                    composer.Z(-1886761985)
                    composer.t()
                }
                val syncState = currentState(uiState).syncState
                // Sync uses its own Syncing and SyncFailed types; its error dialog is the only one
                // here given a non-null second action, StateAction(uiState, 10), beside the
                // dismiss StateAction(uiState, 11).
                if (syncState is Syncing) {
                    composer.Z(908972666)
                    LoadingDialog.show(w5_2.n(2131821311, composer), composer, 0)
                    composer.t()
                } else if (syncState is SyncFailed) {
                    composer.Z(908976116)
                    val syncError = syncState.error
                    composer.Z(908976730)
                    val syncRetryChanged = composer.f(uiState)
                    var syncRetrySlot = composer.P()
                    if (syncRetryChanged || syncRetrySlot === empty) {
                        syncRetrySlot = StateAction(uiState, 10)
                        composer.j0(syncRetrySlot)
                    }
                    val onSyncRetry = syncRetrySlot as Function0<Any?>
                    composer.t()
                    composer.Z(908980673)
                    val syncDismissChanged = composer.f(uiState)
                    var syncDismissSlot = composer.P()
                    if (syncDismissChanged || syncDismissSlot === empty) {
                        syncDismissSlot = StateAction(uiState, 11)
                        composer.j0(syncDismissSlot)
                    }
                    val onSyncDismiss = syncDismissSlot as Function0<Any?>
                    composer.t()
                    ComparisonsKt.a(syncError, onSyncRetry, onSyncDismiss, composer, 0, 0)
                    composer.t()
                } else {
                    composer.Z(-1886213409)
                    composer.t()
                }
                composer.t()
            }
            // Runs on every pass through the body, whether or not the binder is set. The
            // activity's repository must be a CurrentTaskRepositoryImpl, or the cast fails.
            val currentTaskRepository = activity.currentTaskRepository
            val currentActivity = TaskReader.current(currentTaskRepository as CurrentTaskRepositoryImpl)
            // Shown when there is no active task to track
            if (currentActivity == null || currentActivity.id == null || !currentActivity.isActive) {
                // Any one of a null task, a null id or isActive false shows the dialog: a task
                // with an id but isActive false shows it, and so does a task marked active whose
                // id is null.
                composer.Z(37788997)
                var inactiveDismissSlot = composer.P()
                if (inactiveDismissSlot === empty) {
                    inactiveDismissSlot = IndexedProvider(7)
                    composer.j0(inactiveDismissSlot)
                }
                val onInactiveDismiss = inactiveDismissSlot as Function0<Any?>
                composer.t()
                // Only a confirm button, DialogButton(activity, 21), is given and the
                // dismiss-button argument is null; the dismiss-request action IndexedProvider(7)
                // is created once with no key.
                Z4_2.a(onInactiveDismiss, K0.h_2.b(-800288651, DialogButton(activity, 21), composer), null, null,
                        ComposableSingletons.inactiveDialogTitle, ComposableSingletons.inactiveDialogText, null, 0L, 0L,
                        null, composer, 221238, 972)
            }
        }
        // The function type requires a return value, so Unit is returned whether the body ran or
        // was bypassed.
        return Unit
    }

    /**
     * Helpers that read and write the holders used by invoke; the readers cast the held value and
     * throw ClassCastException when it has another type.
     */
    companion object {
        /**
         * Holds one property reference, read as delegatedProperties[0] when the location delegate
         * is read; 0 is the only valid index.
         */
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(
            MutablePropertyReference0Impl(TrackingActivity::class.java, "getLocation", "<v#16>", 0)
        )

        /**
         * A held null fails as well, since the cast is to non-null TrackingState.
         */
        @JvmStatic
        fun currentState(state: C0.i0_2<Any?>): TrackingState {
            return state.value as TrackingState
        }

        /**
         * A held null or non-Boolean value makes the cast throw.
         */
        @JvmStatic
        fun isEnabled(state: C0.l1_2<Any?>): Boolean {
            return state.value as Boolean
        }

        /**
         * Writes the Boolean into the holder; the end-state path uses it to open the reauth
         * dialog.
         */
        @JvmStatic
        fun setBoolean(state: C0.i0_2<Any?>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun setState(state: C0.i0_2<Any?>, value: Boolean) {
            state.value = value
        }

        @JvmStatic
        fun updateState(state: C0.i0_2<Any?>, value: Boolean) {
            state.value = value
        }
    }
}
