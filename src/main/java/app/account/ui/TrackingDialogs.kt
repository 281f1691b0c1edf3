/*
 * Compose pieces for a tracking and check-in flow: confirmation dialogs, tracking and sharing
 * buttons, a tracking screen, and departure and destination status views. trackingScreen collects
 * the view model's state and binds to TrackingService inside a DisposableEffect, keeping the
 * delivered binder in remembered state. Once a binder exists, it collects the binder's
 * trackingState and hands both states to trackingContent, which wraps DepartureScaffold in a
 * closed, gesture-less drawer. The two status functions choose among a loading indicator, an error
 * dialog, or a button that opens a details dialog.
 */
package app.account.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.DrawerValue
import androidx.compose.material.ModalDrawer
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvitra.tracking.TrackingService
import com.belvitra.tracking.active.ActiveTrackingViewModel
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import app.ui5.DialogComposables
import app.ui5.ConfirmDialog
import app.ui5.AppButtons
import app.ui5.ErrorDialog
import app.ui5.capitalizeWords
import app.ui5.StatusContent
import app.result.Loading
import app.result.ErrorState
import app.tracking.TrackingState
import app.tracking.TrackingBinder
import app.model.LocalConfig
import app.model.DurationSet
import app.contacts.ui2.SiteDetails

object TrackingDialogs {
    /**
     * Both the dismiss request (back or outside tap) and the dismiss button call onDismiss, and
     * only the confirm button calls onConfirm; the caller owns whether the dialog is shown.
     */
    @Composable
    fun confirmDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) = ConfirmDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButton(onClick = onConfirm) },
        dismissButton = { DismissButton(onClick = onDismiss) },
        title = { ConfirmDialogTitle() }
    )

    /**
     * Same wiring as confirmDialog except for the title; sharingButton is the caller that uses it.
     */
    @Composable
    fun confirmDialogAlt(onDismiss: () -> Unit, onConfirm: () -> Unit) = ConfirmDialog(
        onDismissRequest = onDismiss,
        confirmButton = { ConfirmButton(onClick = onConfirm) },
        dismissButton = { DismissButton(onClick = onDismiss) },
        title = { ConfirmDialogAltTitle() }
    )

    /**
     * onClick is passed straight through, so unlike sharingButton there is no confirmation step
     * before the action.
     */
    @Composable
    fun trackingButton(modifier: Modifier, onClick: () -> Unit) = DialogComposables.TextButton(
        modifier = modifier,
        text = LocalConfig.current.trackingButton.text.capitalizeWords(),
        color = DurationSet.current.primary,
        onClick = onClick
    )

    @Composable
    fun sharingButton(modifier: Modifier, startTracking: () -> Unit) {
        // Dismissing or confirming resets this flag. Confirming also calls startTracking.
        var showConfirmDialog by remember { mutableStateOf(false) }

        if (showConfirmDialog) confirmDialogAlt(
            onDismiss = { showConfirmDialog = false },
            onConfirm = {
                showConfirmDialog = false
                startTracking()
            }
        )

        // The button only raises the flag; startTracking runs solely from the dialog's confirm
        // path.
        DialogComposables.TextButton(
            modifier = modifier,
            text = LocalConfig.current.sharingButton.text.capitalizeWords(),
            color = DurationSet.current.secondary,
            onClick = { showConfirmDialog = true })
    }

    @Composable
    fun trackingContent(
        state: CheckInState,
        trackingState: TrackingState,
        isSharingAllowed: Boolean,
        isTrackingAllowed: Boolean,
        produce: (Boolean) -> Unit
    ) {
        // Nothing is rendered while currentActivity is null; produce is forwarded to
        // DepartureScaffold as startTracking.
        trackingState.currentActivity?.let { activity ->
            val drawerState = rememberDrawerState(DrawerValue.Closed)

            // With gestures disabled the drawer cannot be swiped open, so opening it has to go
            // through drawerState, which DepartureScaffold receives.
            ModalDrawer(
                drawerContent = { ActivityDrawer(activity) },
                drawerState = drawerState,
                gesturesEnabled = false
            ) {
                DepartureScaffold(
                    currentActivity = activity,
                    startTracking = produce,
                    trackingState = trackingState,
                    isSharingAllowed = isSharingAllowed,
                    isTrackingAllowed = isTrackingAllowed,
                    state = state,
                    drawerState = drawerState
                )
            }
        }
    }

    @Composable
    fun trackingScreen(
        model: ActiveTrackingViewModel,
        isSharingAllowed: Boolean,
        isTrackingAllowed: Boolean,
        produce: (Boolean) -> Unit
    ) {
        val modelState = model.state.collectAsState()

        // Stays null until the service callback delivers a binder, and until then the screen draws
        // nothing.
        var trackingBinder: TrackingBinder? by remember { mutableStateOf(null) }

        val context = LocalContext.current

        // Keyed on context, so a new context runs the binding again.
        DisposableEffect(context) {
            bindService(context, TrackingService::class.java) { binder ->
                trackingBinder = binder
            }
        }

        trackingBinder?.let { trackingBinder ->
            val trackingState: TrackingState = trackingBinder.trackingState.collectAsState().value
            trackingContent(
                modelState.value,
                trackingState,
                isSharingAllowed,
                isTrackingAllowed,
                produce
            )
        }
    }

    @Composable
    fun departureStatus(state: CheckInState) {
        // Nothing shows without an activity. Loading gives a 32dp status indicator, ErrorState
        // shows its error in a dialog, and any other result, including null, shows the button.
        state.activity?.let { activity ->
            when (state.departureResult) {
                is Loading -> StatusContent(modifier = Modifier.size(32.dp))
                is ErrorState -> ErrorDialog(
                    errorEvent = (state.departureResult as ErrorState).error,
                    retryAction = { state.activity }
                )
                else -> {
                    // Remembered inside the else branch, so moving to Loading or ErrorState
                    // discards it and the details dialog comes back closed.
                    var showDetails by remember { mutableStateOf(false) }

                    AppButtons.PrimaryButton(onClick = { showDetails = true }) { DepartureButtonLabel() }

                    if (showDetails) {
                        // The confirm slot holds DepartureContent rather than a plain button, and
                        // both dismiss paths only clear showDetails; the body shows the activity's
                        // site.
                        ConfirmDialog(
                            onDismissRequest = { showDetails = false },
                            confirmButton = { DepartureContent(state, activity) },
                            dismissButton = { DismissButton(onClick = { showDetails = false }) },
                            title = { DepartureTitle() },
                            text = { SiteDetails(activity.site) }
                        )
                    }
                }
            }
        }
    }


    /**
     * Follows departureStatus step for step but reads destinationResult and uses the destination
     * label, title and content.
     */
    @Composable
    fun destinationStatus(state: CheckInState) {
        state.activity?.let { activity ->
            when (state.destinationResult) {
                is Loading -> StatusContent(modifier = Modifier.size(32.dp))
                is ErrorState -> ErrorDialog(
                    errorEvent = (state.destinationResult as ErrorState).error,
                    retryAction = { state.activity }
                )
                else -> {
                    // As with departureStatus, leaving this branch drops the flag, so the dialog
                    // starts closed on return.
                    var showDetails by remember { mutableStateOf(false) }

                    AppButtons.PrimaryButton(onClick = { showDetails = true }) { DestinationButtonLabel() }

                    if (showDetails) {
                        ConfirmDialog(
                            onDismissRequest = { showDetails = false },
                            confirmButton = { DestinationContent(state, activity) },
                            dismissButton = { DismissButton(onClick = { showDetails = false }) },
                            title = { DestinationTitle() },
                            text = { SiteDetails(activity.site) }
                        )
                    }
                }
            }
        }
    }
}
