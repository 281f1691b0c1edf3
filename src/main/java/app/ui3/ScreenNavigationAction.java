/*
 * A no-argument callback that passes one fixed value to onNavigate, chosen by index, and returns
 * Unit. Several indices share a value: 0 to 2 send NavigateBack, 3 to 6 MainEffect and 21 to 23
 * CheckIn. 7 to 13 send the Account* objects and 14 to 18 the Flic and Options objects. 19 sends
 * AlertLoading, 20 CheckInHistory and 24 to 26 Duration values. 27 sends FlightClose, 28
 * NpsSurvey, and any other index HomeSafeOpenTracking.
 */
package app.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import alert.countdown.AlertLoading;

import app.account.ui.AccountDelete;
import app.account.ui.AccountLogout;
import app.account.ui.AccountPayments;
import app.account.ui.AccountProfile;
import app.account.ui.AccountSecurity;
import app.account.ui.AccountSettings;
import app.account.ui.AccountSupport;
import app.checkin.ui.CheckIn;
import app.checkin.ui.CheckInHistory;
import app.calnolin.ui.FlicPair;
import app.calnolin.ui.FlicSettings;
import app.calnolin.ui.FlicUnpair;
import app.calnolin.ui.OptionsDefaultEffect;
import app.calnolin.ui.OptionsGpsEffect;
import app.flight.screen.FlightClose;
import app.nps.NpsSurvey;
import app.ui.callbacks.MainEffect;
import homesafe.tracking.ui.HomeSafeOpenTracking;

public final class ScreenNavigationAction implements Function0 {
    public final int index;
    public final Function1 onNavigate;

    public ScreenNavigationAction(int i, Function1 function1) {
        this.index = i;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Indices 0, 1 and 2 are distinct but do the same thing; changing one does not change
            // the others.
            case 0:
                this.onNavigate.invoke(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.onNavigate.invoke(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.onNavigate.invoke(NavigateBack.INSTANCE);
                return Unit.INSTANCE;
            // Indices 3 to 6 all send MainEffect.INSTANCE.
            case 3:
                this.onNavigate.invoke(MainEffect.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.onNavigate.invoke(MainEffect.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.onNavigate.invoke(MainEffect.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.onNavigate.invoke(MainEffect.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                // Each of 7 to 13 sends a different object: settings, delete, profile, security,
                // support, logout, payments.
                this.onNavigate.invoke(AccountSettings.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.onNavigate.invoke(AccountDelete.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.onNavigate.invoke(AccountProfile.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.onNavigate.invoke(AccountSecurity.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.onNavigate.invoke(AccountSupport.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.onNavigate.invoke(AccountLogout.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.onNavigate.invoke(AccountPayments.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                // 14 to 18 alternate between the Flic* objects (pair, unpair, settings) and the
                // Options*Effect objects (GPS at 16, default at 18).
                this.onNavigate.invoke(FlicPair.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.onNavigate.invoke(FlicUnpair.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.onNavigate.invoke(OptionsGpsEffect.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.onNavigate.invoke(FlicSettings.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.onNavigate.invoke(OptionsDefaultEffect.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.onNavigate.invoke(AlertLoading.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.onNavigate.invoke(CheckInHistory.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.onNavigate.invoke(CheckIn.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.onNavigate.invoke(CheckIn.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.onNavigate.invoke(CheckIn.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                // These three branches send a boxed kotlin.time.Duration rather than a screen
                // object, so the listener must accept that type as well.
                Function1 function1 = this.onNavigate;
                Duration.Companion companion = Duration.Companion;
                function1.invoke(new Duration(DurationKt.toDuration(15, DurationUnit.MINUTES)));
                return Unit.INSTANCE;
            case 25:
                Function1 function12 = this.onNavigate;
                Duration.Companion companion2 = Duration.Companion;
                function12.invoke(new Duration(DurationKt.toDuration(30, DurationUnit.MINUTES)));
                return Unit.INSTANCE;
            case 26:
                Function1 function13 = this.onNavigate;
                Duration.Companion companion3 = Duration.Companion;
                // toDuration(1, HOURS) equals 60 minutes, so 24 to 26 send 15, 30 and 60 minutes.
                function13.invoke(new Duration(DurationKt.toDuration(1, DurationUnit.HOURS)));
                return Unit.INSTANCE;
            case 27:
                this.onNavigate.invoke(FlightClose.INSTANCE);
                return Unit.INSTANCE;
            case 28:
                this.onNavigate.invoke(NpsSurvey.INSTANCE);
                return Unit.INSTANCE;
            // Catches index 29 and also every negative or larger value, so an out-of-range index
            // still navigates here.
            default:
                this.onNavigate.invoke(HomeSafeOpenTracking.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
