package app.settings.ui

import android.content.Intent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.data.models.Organisation
import app.forms.FormFields
import app.state.ConnectionDisconnected
import app.state.ConnectionError
import app.state.ConnectionIdle
import app.state.ConnectionLoading
import app.ui.ErrorDialog
import app.ui.LoadingDialog
import app.ui5.LogoutConfirmation
import com.belvitra.R
import com.belvitra.features.dev.DevActivity

/*
 * The sections of the settings list, in the order and under the conditions SettingsContentBuilder
 * adds them. Their rows are the first commit's (SettingsLazyItem kinds 0 to 12 and
 * SubscriptionRowContent kinds 0 to 3: icon, title, subtitle and the effect that RouteDispatcher's
 * code names), written out here on the app's form rows; a row sends its effect to the list's
 * performAction, or, in a section given only the state, to the state's perform.
 */

/** One row: its icon and title (resource ids), the state beside it, and what a tap sends. */
@Composable
private fun settingsRow(icon: Int, title: String, subtitle: String?, onClick: () -> Unit) =
    FormFields.labeledRow(icon = painterResource(icon), label = title, subtitle = subtitle, trailingAction = onClick)

@Composable
private fun settingsRow(icon: Int, title: Int, effect: SettingsEffect, performAction: (SettingsEvent) -> Unit, subtitle: String? = null) =
    settingsRow(icon, stringResource(title), subtitle) { performAction(effect) }

/** "On" or "off" (SubscriptionRowContent's two subtitles). */
@Composable
private fun onOff(on: Boolean) = stringResource(if (on) 2131821245 else 2131821244)

/** SettingsLazyItem kind 6: the full-width button that buys SMS credits (RouteDispatcher 3). */
@Composable
fun HeaderSection(performAction: (SettingsEvent) -> Unit) =
    TextButton({ performAction(PaymentEffect) }, Modifier.padding(horizontal = dimensionResource(2131165356)).fillMaxWidth()) {
        Text(stringResource(2131820924))
    }

/** The user's name, and their organisation when they have only one (none to choose from). */
@Composable
fun UserDetailsSection(userName: String, state: SettingsState, organisations: List<Organisation>?) {
    FormFields.showCaption(userName)
    if (organisations == null) state.organisation?.let { FormFields.labeledRow(label = it.title) }
}

/** The user's organisations, the chosen one switched on; a tap chooses one (SetOrganisation). */
@Composable
fun OrganisationSelection(organisations: List<Organisation>, state: SettingsState) =
    organisations.forEach { organisation ->
        FormFields.toggleRow(key = organisation.title, value = organisation == state.organisation) { state.perform(SetOrganisation(organisation)) }
    }

/** SettingsLazyItem kind 9: the account details (RouteDispatcher 15). */
@Composable
fun AccountSection(performAction: (SettingsEvent) -> Unit) = settingsRow(2131231137, 2131820577, AccountEffect, performAction)

/** The user's e-mail address. */
@Composable
fun EmailSection(state: SettingsState) = FormFields.labeledRow(label = state.email.orEmpty())

/**
 * ButtonContent's default branch and kind 4: the text with the user's e-mail and the button that
 * sends the password reset for it (EventInvoker's default branch, ResetPassword); then the reset's
 * progress, its result (texts known by number) or its error.
 */
@Composable
fun ResetPasswordSection(state: SettingsState, performAction: (SettingsEvent) -> Unit) {
    val email = state.email.orEmpty()
    FormFields.showCaption(stringResource(2131821362, email))
    TextButton({ state.perform(ResetPassword(email)) }, Modifier.padding(horizontal = dimensionResource(2131165356))) {
        Text(stringResource(2131821364))
    }
    val dismiss = { state.perform(ResetPasswordDismissed) }
    when (val reset = state.resetPassword) {
        is ConnectionLoading -> LoadingDialog(stringResource(2131821311))
        ConnectionIdle -> AlertDialog(dismiss, { TextButton(dismiss) { Text(stringResource(android.R.string.ok)) } }, text = { Text(stringResource(2131821363)) })
        is ConnectionError -> ErrorDialog(reset.error, { state.perform(ResetPassword(email)) }, dismiss)
        ConnectionDisconnected -> Unit
    }
}

/** SettingsLazyItem kind 0: this device as a shared mobile device (RouteDispatcher 6). */
@Composable
fun SharedMobileDeviceSection(performAction: (SettingsEvent) -> Unit) =
    settingsRow(2131231057, "Shared Mobile Device", null) { performAction(SharedDeviceEffect) }

@Composable
fun SettingsSectionDivider() = HorizontalDivider()

/** SubscriptionRowContent kind 1: phone motion (RouteDispatcher 5). */
@Composable
fun MotionSection(performAction: (SettingsEvent) -> Unit) = settingsRow(2131231056, 2131821287, MotionEffect, performAction)

/** Always added, but the tree holds no content for it (no row names a V.BTTN connection): it draws nothing. */
@Composable
fun VBConnectSection(performAction: (SettingsEvent) -> Unit) = Unit

/** SubscriptionRowContent kind 3: the PIN, on or off (RouteDispatcher 16). */
@Composable
fun PinEntrySection(state: SettingsState) = settingsRow(2131231023, 2131821296, PinEffect, state.perform, onOff(state.isPinEnabled))

/** SettingsLazyItem kinds 11 and 12: the notifications and the warnings (RouteDispatcher 18 and 19). */
@Composable
fun AutoTimerSection(state: SettingsState, performAction: (SettingsEvent) -> Unit) {
    settingsRow(2131230903, 2131821236, NotificationsEffect, performAction)
    settingsRow(2131230853, 2131821599, WarningsEffect, performAction)
}

/** SubscriptionRowContent kind 0: the location provider, fused or GPS (RouteDispatcher 4). */
@Composable
fun GpsTrackingSection(state: SettingsState, performAction: (SettingsEvent) -> Unit) =
    settingsRow(2131231019, 2131820994, LocationProviderEffect, performAction, stringResource(if (state.locationProvider.ordinal == 0) 2131820995 else 2131820996))

/** The shared mobile devices, on an organisation that has them and a device that is one. */
@Composable
fun VehiclesSection(performAction: (SettingsEvent) -> Unit) = SharedMobileDeviceSection(performAction)

/** SubscriptionRowContent kind 2: the V.BTTN panic button, by its name (RouteDispatcher 7). */
@Composable
fun VBTrackSection(state: SettingsState, performAction: (SettingsEvent) -> Unit) =
    settingsRow(2131230851, 2131820656, ButtonEffect, performAction, state.vbttnDisplayName)

/** Off (its flag): no file in the tree names its rows or its screen. */
@Composable
fun DeviceManagementSection(performAction: (SettingsEvent) -> Unit) = Unit

/**
 * AccountDetailsItemContent row 0: the battery saver's switch. Switching it on asks first (the
 * confirm button is ButtonContent kind 0); switching it off doesn't (DispatchLambda2 kind 5). A
 * change of the flag closes the dialog.
 */
@Composable
fun BatterySaverSettingsSection(state: SettingsState, performAction: (SettingsEvent) -> Unit) {
    var confirming by remember(state.isBatterySaverEnabled) { mutableStateOf(false) }
    val title = stringResource(R.string.settings_row_battery_optimization)
    FormFields.toggleRow(painterResource(R.drawable.account_settings_battery), key = title, value = state.isBatterySaverEnabled) { on ->
        if (on) confirming = true else state.perform(ToggleBatterySaver)
    }
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            confirmButton = { TextButton({ state.perform(ToggleBatterySaver) }) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton({ confirming = false }) { Text(stringResource(android.R.string.cancel)) } },
            title = { Text(title) },
            text = { Text(stringResource(R.string.battery_optimization_dialog_text)) },
        )
    }
}

/** Off (its flag): no file in the tree names its rows or its screen; the user's organisations are OrganisationSelection. */
@Composable
fun OrganisationSelectionSection(performAction: (SettingsEvent) -> Unit) = Unit

/** Off (its flag): no file in the tree names its rows or its screen. */
@Composable
fun OrganisationFmsSection(performAction: (SettingsEvent) -> Unit) = Unit

/** SettingsLazyItem kinds 1 to 5: about, licence, privacy policy, terms, open-source licences. */
@Composable
fun MoreInfoSection(performAction: (SettingsEvent) -> Unit) {
    settingsRow(2131230852, 2131820572, AboutEffect, performAction)
    settingsRow(2131230929, 2131820583, LicenseEffect, performAction)
    settingsRow(2131231127, 2131821321, PrivacyPolicyEffect, performAction)
    settingsRow(2131230915, 2131821516, TermsEffect, performAction)
    settingsRow(2131230914, 2131821258, OssLicensesEffect, performAction)
}

/** SettingsLazyItem kind 10: share the app (RouteDispatcher 17). */
@Composable
fun RateUsSection(performAction: (SettingsEvent) -> Unit) = settingsRow(2131230854, 2131821601, ShareAppEffect, performAction)

/** The app's version; a tap opens the developer options (app.settings.ui.ActionHandler id 15). */
@Composable
fun AppInfoSection(state: SettingsState) {
    val context = LocalContext.current
    settingsRow(2131230863, state.appVersion, null) { context.startActivity(Intent(context, DevActivity::class.java)) }
}

/** Always added, but the tree holds no content for it: it draws nothing. */
@Composable
fun LegacyAppSection(state: SettingsState) = Unit

/**
 * Off (its flag): the tree holds the state (SettingsState.deleteAccount) and the call
 * (UserApi.deleteUser), but no row, dialog or event that asks for it.
 */
@Composable
fun DeleteAccountSection(state: SettingsState) = Unit

/** SettingsLazyItem kinds 7 and 8: contact support, send an error report (RouteDispatcher 13 and 14). */
@Composable
fun HelpSection(performAction: (SettingsEvent) -> Unit) {
    settingsRow(2131231054, 2131820771, SupportEmailEffect, performAction)
    settingsRow(2131230863, 2131821495, ErrorReportEffect, performAction)
}

/** Always added, but the tree holds no content for it: it draws nothing. */
@Composable
fun AccountActionsSection(state: SettingsState) = Unit

/** AccountDetailsItemContent row 4: log out, once LogoutConfirmation is confirmed (EventInvoker kind 6, ClearAction). */
@Composable
fun UserDiscardSection(state: SettingsState) {
    var confirming by remember { mutableStateOf(false) }
    FormFields.labeledRow(
        painterResource(R.drawable.account_settings_logout), MaterialTheme.colorScheme.error, stringResource(R.string.settings_log_out),
        trailingAction = { confirming = true },
    )
    if (confirming) LogoutConfirmation(onDismiss = { confirming = false }, onLogOut = { state.perform(ClearAction) })
}
