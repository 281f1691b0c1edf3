/*
 * Holds a captured pair of arguments and a selector so that one of thirty functions, each taking a
 * Composer, can be called again with the same inputs. Whoever builds the wrapper picks type, puts
 * the matching values in ref1 and ref2, and records its changed flags. invoke then switches on
 * type, casts both references back to the parameter types that branch expects, and passes the
 * given Composer plus a derived flag value. All fields are read-only, so one instance can be
 * invoked repeatedly and each call repeats the same dispatch.
 */
package app.actions

import app.alert2.ButtonUiState
import app.android.showDismissibleSheet
import app.codec2.GpsDeviceSelectorScreen
import app.codec2.StateContent
import app.codec2.VehicleSelectorScreen
import app.codec2.showExtendDialog
import app.data.models.Contact
import app.data.models.PhoneMotionSettings
import app.data.models.Theme
import app.device.DeviceSetupContent
import app.flight.screen.FlightNumberField
import app.home.HomeContent
import app.map.MapMarkerState
import app.map.MyMapHost
import app.nps.NpsSurveyScreen
import app.pairing.ui.DeviceListSection
import app.pairing.ui.DialogContent
import app.pairing.ui.VbttnState
import app.settings.CheckComposables
import app.settings.ui.PhoneMotionScreen
import app.settings.ui.SmsSettingsState
import app.settings.ui.UserSaveState
import app.settings.ui.WarningUIState
import app.setup.ClickHandler
import app.setup.ScreenLayout
import app.setup.SetupDialog
import app.state.ScreenState
import app.stats.display.ContactMapState
import homesafe.tracking.ui.TrackingState
import ui.effects.DevScreenContent
import ui.effects.DevSettingsItem
import app.ui5.AccountDetailsContent
import app.ui5.AccountDetailsScreen
import app.ui5.ConnectionStatusContent
import app.ui5.ContactRow
import app.ui5.LimitSettings
import app.ui5.NotificationsContent
import app.ui5.NotificationsRoute
import app.ui5.ProfileContent
import app.ui5.ResultsScreen
import app.ui5.SummaryContent
import app.ui5.SummaryScreen
import app.ui5.summaryTheme
import com.belvitra.button.calnolin.Flic2ViewModel
import com.belvitra.features.dev.DevViewModel
import com.belvitra.features.prestart.GPSDeviceSelectorViewModel
import com.belvitra.features.prestart.VehicleSelectorViewModel
import com.belvitra.settings.AccountDetailsViewModel
import com.belvitra.settings.NotificationsViewModel
import com.belvitra.tracking.map.MyMapViewModel
import com.belvitra.tracking.summary.SummaryViewModel
import kotlin.jvm.internal.MutablePropertyReference0Impl
import recomposer.internal.Composer
import recomposer.internal.updateChangedFlags
import recomposer.lambda.ComposableLambda
import ui.Modifier

/**
 * Restart lambda that re-invokes one composable, chosen by [type], with the two captured
 * arguments and the caller's [changed] flags.
 */
class ComposableLambdaWrapper(
    val ref1: Any?,
    val ref2: Any?,
    val changed: Int,
    val type: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Every branch passes updateChangedFlags(changed or 1), so the lowest bit of the captured
     * changed is forced on before that call; for example a captured 4 becomes 5, while a captured
     * 7 stays 7. The composer argument is forwarded unchanged to the chosen function.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Values 0 through 28 each select one call, and any other value, including negatives or 29
        // and above, falls to else and calls ContactRow with ref1 as a Contact. If ref1 or ref2
        // does not hold the type the chosen branch casts to, the cast throws ClassCastException
        // before anything is called, so type and both references must be set together.
        when (type) {
            // In member-style branches like this one, ref1 is the receiver whose method is called
            // and ref2 is the only argument; elsewhere both references are plain arguments in
            // ref1, ref2 order.
            0 -> (ref1 as PinScreens).ActionButtons(ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            // Here and in branch 16, ref2 must be a ComposableLambda rather than the Function0 or
            // Function1 that most other branches expect.
            1 -> summaryTheme(ref1 as Theme, ref2 as ComposableLambda, composer, updateChangedFlags(changed or 1))
            2 -> AccountDetailsScreen(ref1 as AccountDetailsViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            3 -> AccountDetailsContent(ref1 as UserSaveState, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            4 -> NotificationsRoute(ref1 as NotificationsViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            5 -> NotificationsContent(ref1 as SmsSettingsState, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            6 -> PhoneMotionScreen(ref1 as PhoneMotionSettings, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            7 -> LimitSettings(ref1 as WarningUIState, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            8 -> ResultsScreen(ref1 as ScreenLayout, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            // ref1 must be the property reference object itself, not a value read from the
            // property.
            9 -> ConnectionStatusContent(ref1 as MutablePropertyReference0Impl, ref2 as ClickHandler, composer, updateChangedFlags(changed or 1))
            10 -> (ref1 as CheckComposables).StatusRow(ref2 as Modifier, composer, updateChangedFlags(changed or 1))
            11 -> ProfileContent(ref1 as DeviceSetupContent, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            // Branches 12 and 13, like 18 and 19, share one receiver type but call different
            // methods, so type alone decides which one runs.
            12 -> (ref1 as DevScreenContent).DevScreen(ref2 as DevViewModel, composer, updateChangedFlags(changed or 1))
            13 -> (ref1 as DevScreenContent).Content(ref2 as DevSettingsItem, composer, updateChangedFlags(changed or 1))
            14 -> GpsDeviceSelectorScreen(ref1 as GPSDeviceSelectorViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            15 -> VehicleSelectorScreen(ref1 as VehicleSelectorViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            16 -> StateContent(ref1 as ScreenState, ref2 as ComposableLambda, composer, updateChangedFlags(changed or 1))
            17 -> showExtendDialog(ref1 as Function0<Unit>, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            18 -> (ref1 as MyMapHost).MapMarker(ref2 as MapMarkerState, composer, updateChangedFlags(changed or 1))
            19 -> (ref1 as MyMapHost).MyMap(ref2 as MyMapViewModel, composer, updateChangedFlags(changed or 1))
            // The star projection means only the List type is checked at this point, not the type
            // of its elements.
            20 -> showDismissibleSheet(ref1 as List<*>, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            21 -> (ref1 as FlightNumberField).content(ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            22 -> (ref1 as NpsSurveyScreen).Survey(ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            23 -> SetupDialog(ref1 as Flic2ViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            24 -> HomeContent(ref1 as TrackingState, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            25 -> DeviceListSection(ref1 as VbttnState, ref2 as Function1<Any?, Unit>, composer, updateChangedFlags(changed or 1))
            26 -> DialogContent(ref1 as ButtonUiState, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            27 -> SummaryScreen(ref1 as SummaryViewModel, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            28 -> SummaryContent(ref1 as ContactMapState, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
            else -> ContactRow(ref1 as Contact, ref2 as Function0<Unit>, composer, updateChangedFlags(changed or 1))
        }
    }
}
