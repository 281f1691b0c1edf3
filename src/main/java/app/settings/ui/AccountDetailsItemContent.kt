/*
 * Builds the composable body of one account settings row, chosen by the constructor's index and
 * drawn from fields of the shared SettingsState. Most rows pair a FormFields row with a dialog or
 * status indicator. Each dialog's visibility follows either a local confirming flag held with
 * remember or a status value on the view model. Clicks and dialog buttons are passed as small
 * callable objects built from the view model or the confirming flag plus a numeric selector, so
 * the row only chooses what to draw.
 */
package app.settings.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.actions.DispatchLambda2
import app.actions.ScreenLambda
import app.actions.StateCommand
import app.activity.ServiceStatus
import app.common.LogoutConfirmation
import app.ui5.TypedArrayResources
import app.ui4.ComposeUtils
import app.forms.FormFields
import app.model.LocalConfig
import app.state.ActionWithRecord
import app.state.CancelAction
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.state.GhsStatusError
import app.state.GhsStatusLoaded
import kotlin.comparisons.a
import kotlin.jvm.functions.Function3

// Content of one row of the account settings list, chosen by `index`.
class AccountDetailsItemContent(
    private val viewModel: SettingsState,
    private val index: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    /**
     * Called as the item content of a lazy list; item and flags are not read here.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        // Indices 0 to 5 each pick a fixed row; every other value, negative ones included, falls
        // through to the vault row in the else branch.
        when (index) {

            0 -> {
                // Keyed on isBatterySaverEnabled, so a change of that setting recreates the flag
                // as false and closes any open confirmation dialog; until then the flag survives
                // recomposition.
                val confirming = remember(viewModel.isBatterySaverEnabled) { mutableStateOf(false) }
                FormFields.toggleRow(
                    iconRes = painterResource(R.drawable.account_settings_battery),
                    title = stringResource(R.string.settings_row_battery_optimization),
                    checked = viewModel.isBatterySaverEnabled,
                    onToggle = DispatchLambda2(5, viewModel, confirming),
                )

                // The dialog is composed only while the flag is true; the toggle callback and both
                // dismiss callbacks receive this same flag object, which is how the dialog opens
                // and closes.
                if (confirming.value) {
                    AlertDialog(
                        onDismissRequest = StateCommand(confirming, 10),
                        confirmButton = ButtonContent(viewModel, 0),
                        dismissButton = ScreenLambda(confirming, 3),
                        title = SettingsComposables.batteryOptimizationDialogTitle,
                        text = SettingsComposables.batteryOptimizationDialogText,
                    )
                }
            }

            1 -> {
                // The trailing text is a fixed literal, not a value read at runtime.
                FormFields.labeledRow(
                    title = stringResource(R.string.feature_settings_version),
                    trailing = "2.14.4 (624)",
                )
            }

            2 -> {
                // One color serves both the icon and the trailing text so they always match: no
                // tint while cancelled or loading, the configured error color on failure, and the
                // success color once loaded.
                val statusColorArgb = when (viewModel.healthStatus) {
                    CancelAction, is ActionWithRecord -> Color.Unspecified
                    is GhsStatusError -> LocalConfig.durationSet.current.errorColor
                    is GhsStatusLoaded -> LocalConfig.durationSet.current.successColor
                }
                FormFields.labeledRow(
                    iconRes = painterResource(R.drawable.account_settings_heart),
                    iconTintArgb = statusColorArgb,
                    title = stringResource(R.string.feature_settings_health_status),
                    trailing = when (val state = viewModel.healthStatus) {
                        // A null trailing value leaves the row without trailing text, both here
                        // and for a loaded result that carries no data.
                        CancelAction -> null
                        is ActionWithRecord -> TypedArrayResources.replaceFirstCharToUpperCase(
                            stringResource(R.string.settings_status_loading)
                        )
                        is GhsStatusError -> stringResource(R.string.feature_settings_check_failed)
                        is GhsStatusLoaded -> when (state.data as ServiceStatus?) {
                            null -> null
                            // Only Healthy gets the healthy label; every other non-null status
                            // reads as needing setup, so a loaded non-Healthy status shows the
                            // needs-setup text in the success color.
                            ServiceStatus.Healthy -> stringResource(R.string.settings_status_healthy)
                            else -> stringResource(R.string.ghs_status_needs_setup)
                        }
                    },
                    trailingTintArgb = statusColorArgb,
                    onClick = EventInvoker(viewModel, 1),
                )

                // Keyed on Unit, this effect starts once when the row enters composition and is
                // not restarted by recomposition; it is cancelled when the row leaves composition
                // and starts again when it returns.
                LaunchedEffect(Unit, ReadyStateEffect(viewModel, null))
            }

            3 -> {
                FormFields.labeledRow(
                    iconRes = painterResource(R.drawable.account_settings_signal),
                    title = stringResource(
                        R.string.settings_ghs_integration_header,
                        TypedArrayResources.replaceFirstCharToUpperCase(LocalConfig.ghsTerms.current.activity.name),
                    ),
                    onClick = EventInvoker(viewModel, 2),
                )
                // Below the row, the integration state picks the extra content: a loading
                // indicator, a dialog for a loaded result, the error with a retry callback, or
                // nothing when cancelled.
                when (val state = viewModel.integrationState) {
                    is ActionWithRecord -> ComposeUtils.publishWithKey(R.string.mailbox_blocking_loading, 0)
                    is GhsStatusLoaded -> {
                        val integration = state.data
                        // The dialog appears when no integration was loaded or the loaded one is
                        // not alertable; an alertable integration shows nothing, and the dialog
                        // stays up for as long as the state holds such a value.
                        if (integration == null || !integration.isAlertable()) {
                            AlertDialog(
                                onDismissRequest = EventInvoker(viewModel, 3),
                                confirmButton = ButtonContent(viewModel, 1),
                                title = SettingsComposables.ghsIntegrationDialogTitle,
                            )
                        }
                    }
                    is GhsStatusError -> a(
                        state.error,
                        onRetry = EventInvoker(viewModel, 4),
                    )
                    CancelAction -> Unit
                }
            }

            4 -> {
                // With no key, the flag is kept across recompositions, and only the row click and
                // the dialog dismiss callback change it.
                val confirming = remember { mutableStateOf(false) }
                FormFields.labeledRow(
                    iconRes = painterResource(R.drawable.account_settings_logout),
                    iconTintArgb = MaterialTheme.colorScheme.error,
                    title = stringResource(R.string.settings_log_out),
                    onClick = StateCommand(confirming, 12),
                )

                if (confirming.value) {
                    LogoutConfirmation(
                        onDismiss = StateCommand(confirming, 13),
                        onConfirm = EventInvoker(viewModel, 6),
                    )
                }
            }

            5 -> {
                // Keyed on signalProxyState: any change of that state resets the flag, so the
                // dialog closes as soon as the proxy state moves, for example into loading.
                val confirming = remember(viewModel.signalProxyState) { mutableStateOf(false) }
                FormFields.labeledRow(
                    iconRes = painterResource(R.drawable.account_liquidation),
                    iconTintArgb = MaterialTheme.colorScheme.error,
                    title = stringResource(R.string.settings_row_signal_proxy),
                    onClick = StateCommand(confirming, 14),
                )
                if (confirming.value) {
                    AlertDialog(
                        onDismissRequest = StateCommand(confirming, 15),
                        confirmButton = ButtonContent(viewModel, 2),
                        dismissButton = ScreenLambda(confirming, 4),
                        title = SettingsComposables.signalProxyDialogTitle,
                        text = SettingsComposables.signalProxyDialogText,
                    )
                }

                when (val state = viewModel.signalProxyState) {
                    is ConnectionLoading -> ComposeUtils.publishWithKey(R.string.mailbox_blocking_loading, 0)
                    // The effect sits inside the Idle branch, so it starts each time the state
                    // becomes Idle and is cancelled when the state leaves it.
                    ConnectionIdle -> LaunchedEffect(Unit, EventDispatchLambda(viewModel, null))
                    is ConnectionError -> a(
                        state.error,
                        onRetry = EventInvoker(viewModel, 7),
                    )
                    ConnectionDisconnected -> Unit
                }
            }

            else -> {
                // Keyed on vaultwardenState, so every newly entered state starts with the
                // confirmation closed.
                val confirming = remember(viewModel.vaultwardenState) { mutableStateOf(false) }
                FormFields.labeledRow(
                    iconRes = painterResource(R.drawable.account_settings_vault),
                    title = stringResource(R.string.settings_row_vaultwarden),
                    onClick = StateCommand(confirming, 17),
                )
                // The row click only flips the flag; what appears depends on the state, so in the
                // loading, idle or error states a click has no visible effect.
                when (val state = viewModel.vaultwardenState) {
                    is ConnectionLoading -> ComposeUtils.publishWithKey(R.string.mailbox_blocking_loading, 0)
                    // In the Idle state this dialog shows whatever the flag holds and has no
                    // dismiss button; it goes away only when the state changes.
                    ConnectionIdle -> AlertDialog(
                        onDismissRequest = EventInvoker(viewModel, 9),
                        confirmButton = ButtonContent(viewModel, 3),
                        title = SettingsComposables.vaultwardenDialogTitle,
                        text = SettingsComposables.vaultwardenDialogText,
                    )
                    is ConnectionError -> a(
                        state.error,
                        onRetry = EventInvoker(viewModel, 10),
                    )
                    ConnectionDisconnected -> {
                        // The confirmation dialog is reachable only here: the state must be
                        // Disconnected and the row must have been clicked since that state was
                        // entered.
                        if (confirming.value) {
                            AlertDialog(
                                onDismissRequest = StateCommand(confirming, 18),
                                confirmButton = ButtonContent(viewModel, 4),
                                dismissButton = ScreenLambda(confirming, 5),
                                title = SettingsComposables.vaultwardenConfirmDialogTitle,
                                text = ButtonContent(viewModel, 5),
                            )
                        }
                    }
                }
            }
        }
    }

}
