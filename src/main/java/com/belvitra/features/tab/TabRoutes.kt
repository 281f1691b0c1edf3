package com.belvitra.features.tab

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.data.models.Theme
import app.launch.HomeScreen
import app.launch.LaunchEffect
import app.launch.OnView
import app.launch.OpenStartTracking
import app.launch.StartSetup
import app.launch.StartTracking
import app.tracking.ui.TrackingIntents
import com.belvitra.features.prestart.PreStartActivity
import com.belvitra.features.setup.ActivitySetupActivity
import app.theme.ThemeProvider
import com.belvitra.tasks.TaskActivity
import app.contact.detail.ContactDetailScreens
import app.data.models.Contact
import com.belvitra.contacts.ContactDetailActivity
import app.compose.screens.HomeTab
import app.util.InfoNavigator
import androidx.hilt.navigation.compose.hiltViewModel
import supervisors.ui.OnSupervisorSelected
import supervisors.ui.SupervisorEvent
import supervisors.ui.SupervisorsScreen
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.settings.ui.AboutEffect
import app.settings.ui.AccountEffect
import app.settings.ui.ButtonEffect
import app.settings.ui.ErrorReport
import app.settings.ui.ErrorReportEffect
import app.settings.ui.LicenseEffect
import app.settings.ui.LocationProviderEffect
import app.settings.ui.MotionEffect
import app.settings.ui.NotificationsEffect
import app.settings.ui.OssLicensesEffect
import app.settings.ui.PaymentEffect
import app.settings.ui.PinEffect
import app.settings.ui.PrivacyPolicyEffect
import app.settings.ui.SettingsEffect
import app.settings.ui.SettingsEvent
import app.settings.ui.SettingsScreenContent
import app.settings.ui.SettingsState
import app.settings.ui.ShareAppEffect
import app.settings.ui.SharedDeviceEffect
import app.settings.ui.SupportEmailEffect
import app.settings.ui.TermsEffect
import app.settings.ui.WarningsEffect
import com.belvitra.settings.support.SupportActivity
import com.belvitra.button.ButtonActivity
import com.belvitra.payment.PaymentActivity
import com.belvitra.settings.AccountDetailsActivity
import com.belvitra.settings.LocationProviderActivity
import com.belvitra.settings.NotificationsActivity
import com.belvitra.settings.PhoneMotionSettingsActivity
import com.belvitra.settings.SettingsViewModel
import com.belvitra.settings.WarningsActivity
import com.belvitra.settings.pin.PinSettingsActivity
import com.belvitra.smd.SharedMobileDeviceActivity

/*
 * The contents of the tab home's contacts, home, settings and supervisors destinations, each with
 * its view model from the destination's Hilt factory: the branches of the R8-merged route classes
 * (app/tab/ContactsOrSupervisorsRoute, HomeRoute, app/screens/ComposableContent kind 2) and of the
 * effect handlers they build (app/tab/TabEffectHandler kind 0, app/compose/ActionHandler kinds 16
 * and 17), written out.
 */

/**
 * ContactsOrSupervisorsRoute variant 0: the contacts screen; adding a contact
 * (app.settings.ui.ActionHandler kind 20) or tapping one (app.panic.CheckInUiAction kind 1) opens
 * ContactDetailActivity, without a contact or with it ("mode").
 */
@Composable
fun ContactsRoute(activity: TabActivity) {
    ContactDetailScreens.previewInstance.ContactsContent(hiltViewModel(), { openContact(activity, null) }, { openContact(activity, it) }, null, currentComposer, 8)
}

private fun openContact(activity: TabActivity, contact: Contact?) =
    activity.startActivity(Intent(activity, ContactDetailActivity::class.java).putExtra("mode", contact))

/** ContactsOrSupervisorsRoute variant 1: the supervisors screen, its info pages under the tab's title. */
@Composable
fun SupervisorsRoute(activity: TabActivity) {
    val title = HomeTab.SUPERVISORS.label(currentComposer)
    SupervisorsScreen.render(hiltViewModel()) { event -> onSupervisorEvent(activity, title, event) }
}

/**
 * TabEffectHandler kind 0: the info button opens the tab's info page; a tapped supervisor is
 * dialled, on the main number, else the other; with neither, nothing opens.
 */
private fun onSupervisorEvent(activity: TabActivity, title: String, event: SupervisorEvent) {
    when (event) {
        SupervisorEvent.None -> InfoNavigator.openList(activity, title, listOf(2131755066))
        is OnSupervisorSelected ->
            (event.user.phoneNumber ?: event.user.alternatePhone)?.let { activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
        else -> Unit
    }
}

/**
 * HomeRoute: the home screen (its view model from the destination's Hilt factory) in the theme of
 * the user's organisation, its effects handled by [onLaunchEffect].
 */
@Composable
fun HomeRoute(activity: TabActivity) {
    val theme by activity.themeRepository.flow.collectAsState()
    ThemeProvider.ProvideThemeContent(theme as Theme, false) {
        HomeScreen.Screen(hiltViewModel(), { effect: Any? -> onLaunchEffect(activity, effect as LaunchEffect) }, currentComposer, 8)
    }
}

/**
 * ActionHandler kind 16, what the home screen hands on: an activity opens on its own screen (as a
 * task of the list does), and so does the setup of a new activity (StartSetup). The start of the
 * current one (OpenStartTracking, the quick start's) goes to the pre-start, as the start-tracking
 * screen hands on (its OpenPreStart); tracking (StartTracking, the quick panic's) opens the
 * tracking screen (`app.tracking.ui.TrackingLauncher`, which no file holds, is TrackingIntents).
 */
private fun onLaunchEffect(activity: TabActivity, effect: LaunchEffect) {
    when (effect) {
        is OnView -> activity.startActivity(Intent(activity, TaskActivity::class.java).putExtra("key_activity", effect.activity))
        StartSetup -> activity.startActivity(Intent(activity, ActivitySetupActivity::class.java))
        OpenStartTracking -> activity.startActivity(Intent(activity, PreStartActivity::class.java))
        StartTracking -> with(TrackingIntents) { activity.startTracking(false) }
    }
}

/**
 * ComposableContent kind 2: the settings list with the user's settings. Its rows send their
 * effects to the tab home, also those of the sections given only the state (through its perform),
 * which hands on every other event to the settings' presenter.
 */
@Composable
fun SettingsRoute(activity: TabActivity) {
    val model: SettingsViewModel = hiltViewModel()
    val state by model.lazySettings.value.collectAsStateWithLifecycle()
    val produce: SettingsEvent.() -> Unit = { if (this is SettingsEffect) onSettingsEffect(activity, this, state) }
    SettingsScreenContent.renderState(state.copy(perform = { if (it is SettingsEffect) it.produce() else state.perform(it) }), produce)
}

/**
 * ActionHandler kind 17: each effect opens its screen or page; the error report is sent with the
 * list's [state]. The open-source licences open nothing: their library isn't served.
 */
private fun onSettingsEffect(activity: TabActivity, effect: SettingsEffect, state: SettingsState) {
    fun open(target: Class<*>) = activity.startActivity(Intent(activity, target))
    when (effect) {
        // SupportIntentHashUtils.startSupportActivity(activity, "", "", 0), written out.
        SupportEmailEffect -> activity.startActivity(
            Intent(activity, SupportActivity::class.java).putExtra("EXTRA_SUBJECT", "").putExtra("EXTRA_TOPIC", 0).putExtra("EXTRA_MESSAGE", ""),
        )
        // Sharing opens the dashboard URL the home state holds at the moment of the effect.
        ShareAppEffect -> activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.viewModel.tabState.value.dashboardUrl)))
        PrivacyPolicyEffect -> CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse("https://app.company.example/corporate-terms#privacy-policy"))
        TermsEffect -> CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse("https://app.company.example/corporate-terms"))
        AccountEffect -> open(AccountDetailsActivity::class.java)
        LocationProviderEffect -> open(LocationProviderActivity::class.java)
        NotificationsEffect -> open(NotificationsActivity::class.java)
        PinEffect -> open(PinSettingsActivity::class.java)
        // Motion settings open only on devices that report a gyroscope, else a long toast shows.
        MotionEffect -> if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE)) {
            open(PhoneMotionSettingsActivity::class.java)
        } else {
            Toast.makeText(activity, 2131821294, Toast.LENGTH_LONG).show()
        }
        SharedDeviceEffect -> open(SharedMobileDeviceActivity::class.java)
        WarningsEffect -> open(WarningsActivity::class.java)
        PaymentEffect -> open(PaymentActivity::class.java)
        ButtonEffect -> open(ButtonActivity::class.java)
        AboutEffect -> InfoNavigator.open(activity, activity.getString(2131820572), activity.getString(2131820573))
        LicenseEffect -> InfoNavigator.open(activity, activity.getString(2131820583), activity.getString(2131820584, activity.getString(2131820626)))
        ErrorReportEffect -> ErrorReport.send(activity, activity.getString(2131821496), state, activity.viewModel.tabState.value.dashboardUrl)
        OssLicensesEffect -> Unit
    }
}
