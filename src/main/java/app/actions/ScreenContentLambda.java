/*
 * Replays a composable call with the arguments captured when the call was first made, so that it
 * can be run again later as a Function2 taking a Composer and a Number. The constructor stores a
 * receiver or leading argument, a model or state argument, a callback, a changed bit mask and a
 * selector. invoke switches on the selector, casts the stored objects to the types that branch
 * expects, and calls one screen or content method with the supplied Composer. Every branch returns
 * Unit.INSTANCE, so the result carries no data.
 */
package app.actions;

import app.compose.RiskAssessmentScreens;
import app.compose.State;
import app.contacts.ui.ContactsScreen;
import app.contacts.ui.ContactsState;
import app.contacts.ui2.SetupDateHost;
import app.dialogs.SetupScreens;
import app.save.PlanScreenHost;
import app.save.SaveUiState;
import app.settings.CheckComposables;
import app.settings.SirenState;
import app.settings.ui.SettingsScreenContent;
import app.settings.ui.SettingsState;
import app.setup.SetupScreenHost;
import app.support.ui.SendState;
import app.support.ui.SupportScreen;
import app.ui5.NotificationsScreen;
import address.search.AddressSearchComposables;
import address.search.SearchState;
import com.belvitra.pin.PinViewModel;
import com.belvitra.riskassessment.RiskAssessmentViewModel;
import com.belvitra.settings.SettingsViewModel;
import com.belvitra.settings.pin.PinSettingsViewModel;
import com.belvitra.settings.support.SupportViewModel;
import com.belvitra.setup.SetupViewModel;
import com.belvitra.setup.address.AddressViewModel;
import com.belvitra.setup.plan.PlanViewModel;
import java.time.LocalDate;
import java.time.LocalTime;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recomposer.internal.Composer;
import recomposer.internal.ComposerUtils;
import settings.pin.compose.PinSettingsScreen;
import settings.pin.compose.PinSettingsState;
import setup.page.SetupPage;
import setup.ui.SetupContent;

// Re-invokes a composable with its recorded arguments; classId picks which one.
public final class ScreenContentLambda implements Function2 {
    /**
     * Read once per invoke; 0 to 28 each name one call, and any other value, negative or above 28,
     * runs the SetupPage branch under default.
     */
    public final int classId;
    /**
     * Usually the object whose method is called; in case 4 it is instead the String handed as
     * first argument to the static NotificationsScreen.PermissionRow.
     */
    public final Object owner;
    /**
     * The model, state, date, time or Function0 argument; its runtime type must match what the
     * chosen branch casts it to, or invoke throws ClassCastException.
     */
    public final Object param;
    /**
     * Cast to Function1 in every branch except case 4, where it must be a Function0.
     */
    public final Function callback;
    /**
     * Bit mask from the first call; invoke sets its lowest bit before passing it on, so 6 becomes
     * 7 and a value that is already odd stays the same.
     */
    public final int changed;

    /**
     * Argument order differs from field order: the selector comes last, after the changed mask, so
     * swapping the two int arguments silently picks a different branch.
     */
    public ScreenContentLambda(Object obj, Object obj2, Function function, int i, int i2) {
        this.classId = i2;
        this.owner = obj;
        this.param = obj2;
        this.callback = function;
        this.changed = i;
    }

    /**
     * Runs exactly one branch per call; the casts happen inside each branch, so a selector paired
     * with the wrong stored objects only fails when invoked, not when constructed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // param and owner are copied into locals before the switch, while callback and changed are
        // read inside each branch.
        int i = this.classId;
        Object obj3 = this.param;
        Object obj4 = this.owner;
        switch (i) {
            case 0:
                // The first argument must be the Composer; the second is cast to Number and read
                // but its value is dropped, so the flags passed on come only from the stored mask.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Same flag rule in every branch: the stored mask with bit 1 forced on, then run
                // through ComposerUtils.updateChangedFlags.
                int updateChangedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PinScreens) obj4).PinScreen((PinViewModel) obj3, (Function1) this.callback, composer, updateChangedFlags);
                return Unit.INSTANCE;
            // Case 1 uses the same PinScreens owner as case 0 but passes a PinState instead of a
            // PinViewModel; the same view-model and state pairing on one owner recurs for cases 2
            // and 3, 5 and 6, 7 and 8, 9 and 10, 13 and 14, and 16 and 17.
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PinScreens) obj4).PinContent((PinState) obj3, (Function1) this.callback, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((RiskAssessmentScreens) obj4).RiskAssessmentScreen((RiskAssessmentViewModel) obj3, (Function1) this.callback, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((RiskAssessmentScreens) obj4).RiskAssessmentContent((State) obj3, (Function1) this.callback, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            // The only branch with a static call and no receiver cast: owner is the leading String
            // argument, and both param and callback are Function0 values.
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = ComposerUtils.updateChangedFlags(this.changed | 1);
                NotificationsScreen.PermissionRow((String) obj4, (Function0) obj3, (Function0) this.callback, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags6 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SettingsScreenContent) obj4).renderSettings((SettingsViewModel) obj3, (Function1) this.callback, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags7 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SettingsScreenContent) obj4).renderState((SettingsState) obj3, (Function1) this.callback, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags8 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PinSettingsScreen) obj4).Screen((PinSettingsViewModel) obj3, (Function1) this.callback, composer8, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags9 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PinSettingsScreen) obj4).Content((PinSettingsState) obj3, (Function1) this.callback, composer9, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags10 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SupportScreen) obj4).showScreen((SupportViewModel) obj3, (Function1) this.callback, composer10, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags11 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SupportScreen) obj4).renderContent((SendState) obj3, (Function1) this.callback, composer11, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags12 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupScreenHost) obj4).screen((SetupViewModel) obj3, (Function1) this.callback, composer12, updateChangedFlags12);
                return Unit.INSTANCE;
            // Unlike case 11 on the same SetupScreenHost owner, this branch passes a Function0 as
            // the leading argument rather than a model.
            case 12:
                Composer composer13 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags13 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupScreenHost) obj4).content((Function0) obj3, (Function1) this.callback, composer13, updateChangedFlags13);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags14 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((AddressSearchComposables) obj4).searchScreen((AddressViewModel) obj3, (Function1) this.callback, composer14, updateChangedFlags14);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags15 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((AddressSearchComposables) obj4).searchContent((SearchState) obj3, (Function1) this.callback, composer15, updateChangedFlags15);
                return Unit.INSTANCE;
            // CheckContent has no view-model counterpart in this switch; it takes a SirenState
            // directly.
            case 15:
                Composer composer16 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags16 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((CheckComposables) obj4).CheckContent((SirenState) obj3, (Function1) this.callback, composer16, updateChangedFlags16);
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags17 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((ContactsScreen) obj4).ContentFor((SetupViewModel) obj3, (Function1) this.callback, composer17, updateChangedFlags17);
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags18 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((ContactsScreen) obj4).Content((ContactsState) obj3, (Function1) this.callback, composer18, updateChangedFlags18);
                return Unit.INSTANCE;
            // SetupViewModel is the leading argument in cases 11, 16, 18, 23, 24, 26, 28 and the
            // default, so one view-model type drives many different owners.
            case 18:
                Composer composer19 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags19 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupScreens) obj4).SetupScreen((SetupViewModel) obj3, (Function1) this.callback, composer19, updateChangedFlags19);
                return Unit.INSTANCE;
            // Cases 19 to 22 all target PlanScreenHost, each with a different leading argument: a
            // PlanViewModel, a SaveUiState, a LocalTime and a LocalDate.
            case 19:
                Composer composer20 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags20 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PlanScreenHost) obj4).PlanScreen((PlanViewModel) obj3, (Function1) this.callback, composer20, updateChangedFlags20);
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags21 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PlanScreenHost) obj4).SaveContent((SaveUiState) obj3, (Function1) this.callback, composer21, updateChangedFlags21);
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags22 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PlanScreenHost) obj4).TimeContent((LocalTime) obj3, (Function1) this.callback, composer22, updateChangedFlags22);
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags23 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((PlanScreenHost) obj4).DateContent((LocalDate) obj3, (Function1) this.callback, composer23, updateChangedFlags23);
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags24 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupDateHost) obj4).screen((SetupViewModel) obj3, (Function1) this.callback, composer24, updateChangedFlags24);
                return Unit.INSTANCE;
            // Cases 24 to 27 use fully qualified SetupScreen classes from app.search and
            // app.search2; their state types, app.search.ContactsState and
            // app.search2.SearchState, are different classes from the imported ContactsState and
            // SearchState used in cases 17 and 14, so the qualified names must stay.
            case 24:
                Composer composer25 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags25 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((app.search.SetupScreen) obj4).RenderModel((SetupViewModel) obj3, (Function1) this.callback, composer25, updateChangedFlags25);
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags26 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((app.search.SetupScreen) obj4).RenderState((app.search.ContactsState) obj3, (Function1) this.callback, composer26, updateChangedFlags26);
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags27 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((app.search2.SetupScreen) obj4).RenderModel((SetupViewModel) obj3, (Function1) this.callback, composer27, updateChangedFlags27);
                return Unit.INSTANCE;
            case 27:
                Composer composer28 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags28 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((app.search2.SetupScreen) obj4).RenderState((app.search2.SearchState) obj3, (Function1) this.callback, composer28, updateChangedFlags28);
                return Unit.INSTANCE;
            // Case 28 and the default both call a method named Screen with a SetupViewModel, but
            // on different owner types, SetupContent and SetupPage.
            case 28:
                Composer composer29 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags29 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupContent) obj4).Screen((SetupViewModel) obj3, (Function1) this.callback, composer29, updateChangedFlags29);
                return Unit.INSTANCE;
            // Reached for every selector not listed above, so an out-of-range classId does not
            // fail at the switch but casts owner to SetupPage.
            default:
                Composer composer30 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags30 = ComposerUtils.updateChangedFlags(this.changed | 1);
                ((SetupPage) obj4).Screen((SetupViewModel) obj3, (Function1) this.callback, composer30, updateChangedFlags30);
                return Unit.INSTANCE;
        }
    }
}
