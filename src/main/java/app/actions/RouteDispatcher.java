/*
 * Adapts a one-argument callback into a zero-argument Function0: invoking a RouteDispatcher calls
 * onRoute with one fixed event chosen by index. Indices 0 to 28 each map to a shared singleton
 * event or to a NavigateEvent with a route string, and any other index sends
 * NavigateEvent("setup/time"). Whatever onRoute returns is discarded, and invoke always returns
 * Unit.INSTANCE.
 */
package app.actions;

import app.riskassessment.RiskAssessmentEvent;

import app.settings.ui.SupportEmailEffect;
import app.settings.ui.AboutEffect;
import app.settings.ui.LicenseEffect;
import app.settings.ui.ShareAppEffect;
import app.settings.ui.OssLicensesEffect;
import app.settings.ui.PrivacyPolicyEffect;
import app.settings.ui.TermsEffect;
import app.settings.ui.AccountEffect;
import app.settings.ui.ButtonEffect;
import app.settings.ui.LocationProviderEffect;
import app.settings.ui.NotificationsEffect;
import app.settings.ui.MotionEffect;
import app.settings.ui.SharedDeviceEffect;
import app.settings.ui.WarningsEffect;
import app.settings.ui.ErrorReportEffect;
import app.settings.ui.Bounds;
import app.settings.ui.SetupState;

import app.setup.SetupBackEvent;
import app.setup.SettingsSectionTwo;
import app.setup.NavigateEvent;
import app.setup.Session;

import settings.pin.compose.AccessPinSettingsEvent;
import settings.pin.compose.SilentPinSettingsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RouteDispatcher implements Function0 {
    /**
     * Fixed at construction, so one instance sends the same event on every invoke.
     */
    public final int index;
    /**
     * Receives each event and is called exactly once per invoke.
     */
    public final Function1 onRoute;

    /**
     * Stores both arguments unchecked; a null onRoute would fail only when invoke runs, with a
     * NullPointerException.
     */
    public RouteDispatcher(int index, Function1 onRoute) {
        this.index = index;
        this.onRoute = onRoute;
    }

    /**
     * Every event goes through the same callback, and the switch only chooses which object to
     * pass.
     */
    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        int i = this.index;
        Function1 callback = this.onRoute;
        switch (i) {
            case 0:
                // Singleton events pass the same INSTANCE object on every call, whereas the
                // NavigateEvent branches build a new object each time.
                callback.invoke(PinScreenEvent.INSTANCE);
                return unit;
            case 1:
                callback.invoke(FlicUiState.INSTANCE);
                return unit;
            case 2:
                callback.invoke(RiskAssessmentEvent.INSTANCE);
                return unit;
            case 3:
                callback.invoke(SetupState.INSTANCE);
                return unit;
            case 4:
                callback.invoke(LocationProviderEffect.INSTANCE);
                return unit;
            case 5:
                callback.invoke(MotionEffect.INSTANCE);
                return unit;
            case 6:
                callback.invoke(SharedDeviceEffect.INSTANCE);
                return unit;
            case 7:
                callback.invoke(ButtonEffect.INSTANCE);
                return unit;
            case 8:
                callback.invoke(AboutEffect.INSTANCE);
                return unit;
            case 9:
                callback.invoke(LicenseEffect.INSTANCE);
                return unit;
            case 10:
                callback.invoke(PrivacyPolicyEffect.INSTANCE);
                return unit;
            case 11:
                callback.invoke(TermsEffect.INSTANCE);
                return unit;
            case 12:
                callback.invoke(OssLicensesEffect.INSTANCE);
                return unit;
            case 13:
                callback.invoke(SupportEmailEffect.INSTANCE);
                return unit;
            case 14:
                callback.invoke(ErrorReportEffect.INSTANCE);
                return unit;
            case 15:
                callback.invoke(AccountEffect.INSTANCE);
                return unit;
            case 16:
                callback.invoke(Bounds.INSTANCE);
                return unit;
            case 17:
                callback.invoke(ShareAppEffect.INSTANCE);
                return unit;
            case 18:
                callback.invoke(NotificationsEffect.INSTANCE);
                return unit;
            case 19:
                callback.invoke(WarningsEffect.INSTANCE);
                return unit;
            case 20:
                callback.invoke(AccessPinSettingsEvent.INSTANCE);
                return unit;
            case 21:
                callback.invoke(SilentPinSettingsEvent.INSTANCE);
                return unit;
            case 22:
                // Indices 22 and 24 both send SetupBackEvent.INSTANCE, so swapping one for the
                // other changes nothing a receiver can see.
                callback.invoke(SetupBackEvent.INSTANCE);
                return unit;
            case 23:
                callback.invoke(SettingsSectionTwo.INSTANCE);
                return unit;
            case 24:
                callback.invoke(SetupBackEvent.INSTANCE);
                return unit;
            case 25:
                // Route strings per index: 25 gives "setup/journey", 26 gives
                // "setup/optional-details", 28 gives "setup/type", and the default gives
                // "setup/time".
                callback.invoke(new NavigateEvent("setup/journey"));
                return unit;
            case 26:
                callback.invoke(new NavigateEvent("setup/optional-details"));
                return unit;
            case 27:
                callback.invoke(Session.INSTANCE);
                return unit;
            case 28:
                callback.invoke(new NavigateEvent("setup/type"));
                return unit;
            // Index 29 and every unmatched value, such as -1 or 40, land here, so an out-of-range
            // index still sends an event rather than throwing.
            default:
                callback.invoke(new NavigateEvent("setup/time"));
                return unit;
        }
    }
}
