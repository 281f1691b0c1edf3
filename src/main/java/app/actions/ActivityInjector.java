/*
 * Injects dependencies into one of 29 screen classes chosen by an integer index, and for index 22
 * runs a different setup on the owner instead. Each instance pairs an owner with an index. Calling
 * a casts owner to the class for that index, reads values from the component returned by its
 * generatedComponent(), and writes them into the activity's fields. Most values come from
 * providers on the AppComponent reached through the ActivityComponent; a few come from
 * ActivityComponent providers, static AppComponent helpers or the AccountType.PERSONAL constant.
 * Every branch except index 22 checks and sets the owner's injected flag, so injection happens at
 * most once per activity object.
 */
package app.actions;

import app.settings.ui.AccountDetailsInjector;
import app.settings.ui.LocationProviderInjector;
import app.settings.ui.NotificationsInjector;
import app.settings.ui.PhoneMotionSettingsInjector;
import app.settings.ui.UiMarker;

import app.activity.ProfileState;
import app.activity.DelayedRouteFetch;
import app.activity.RefreshingStore;
import app.activity.SessionStore;
import app.activity.ResumeSource;
import app.activity.ExpiringStore;
import app.activity.ActionSource;
import app.activity.RemoteStore;

import app.auth.storage.AuthTokenStore;

import app.di.ActivityComponent;
import app.di.AppComponent;

import app.ui2.AppModule;

import app.flow2.DialogController;

import app.account.AccountType;

import app.riskassessment.RiskAssessmentInjector;
import app.riskassessment.editor.EditorInjector;
import settings.pin.compose.PinSettingsInjector;
import app.settings.support.SupportInjector;
import app.setup.address.AddressInjector;
import app.smd.SharedMobileDeviceInjector;
import app.dev.DevInjector;
import app.journey.JourneyInjector;
import app.tasks.TaskInjector;
import app.login.PersonalAppEntryInjector;
import app.prestart.PreStartInjector;
import app.activitysetup.ActivitySetupInjector;
import app.signup.PersonalSignUpInjector;
import app.signup.ProfileInjector;
import app.shareddevices.SharedMobileDevicesInjector;
import app.main.MainInjector;
import app.tab.TabInjector;
import app.attachment.AttachmentInjector;
import app.tracking.AlertInjector;
import app.tracking.CheckInInjector;
import app.tracking.HomeSafeInjector;
import app.tracking.SilentSafeInjector;

import com.belvitra.activities.MainActivity;
import com.belvitra.attachment.AttachmentActivity;
import com.belvitra.features.dev.DevActivity;
import com.belvitra.features.journey.JourneyActivity;
import com.belvitra.features.login.PersonalAppEntryActivity;
import com.belvitra.features.prestart.PreStartActivity;
import com.belvitra.features.setup.ActivitySetupActivity;
import com.belvitra.features.signup.PersonalSignUpActivity;
import com.belvitra.features.signup.ProfileActivity;
import com.belvitra.features.smd.SharedMobileDevicesActivity;
import com.belvitra.features.tab.TabActivity;
import com.belvitra.features.tracking.AlertActivity;
import com.belvitra.features.tracking.CheckInActivity;
import com.belvitra.features.tracking.HomeSafeActivity;
import com.belvitra.features.tracking.SilentSafeActivity;
import com.belvitra.pin.PinActivity;
import com.belvitra.pin.SilentFinishActivity;
import com.belvitra.riskassessment.RiskAssessmentActivity;
import com.belvitra.riskassessment.editor.EditorActivity;
import com.belvitra.settings.AccountDetailsActivity;
import com.belvitra.settings.LocationProviderActivity;
import com.belvitra.settings.NotificationsActivity;
import com.belvitra.settings.PhoneMotionSettingsActivity;
import com.belvitra.settings.WarningsActivity;
import com.belvitra.settings.pin.PinSettingsActivity;
import com.belvitra.settings.support.SupportActivity;
import com.belvitra.setup.address.AddressActivity;
import com.belvitra.smd.SharedMobileDeviceActivity;
import com.belvitra.tasks.TaskActivity;

/**
 * Implements the single method a of f.b_2. Both fields are final, so each instance stays bound to
 * one owner and one index for its whole life, and the index rather than a subclass chooses among
 * the 30 branches.
 */
public final class ActivityInjector implements f.b_2 {
    /**
     * Chooses the branch in a: 0 to 28 each name one class, and any other value, such as 29 or -1,
     * falls through to the SilentSafeActivity branch.
     */
    public final int index;
    /**
     * Object whose fields get filled; declared as d.o_2 and cast in a to the concrete class that
     * index selects, so an owner of the wrong class makes a throw ClassCastException rather than
     * skip the work.
     */
    public final d.o_2 owner;

    /**
     * Stores both values without checking them, so a mismatch between owner and index shows only
     * when a runs. For example, new ActivityInjector(journeyActivity, 14) fills screenState,
     * navigator and router on its first call to a and does nothing on later calls.
     */
    public ActivityInjector(d.o_2 owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    /**
     * The context argument is never read; every branch works on owner. The method returns nothing,
     * and its whole effect is the field writes on owner, or for index 22 the delegate calls.
     */
    @Override
    public final void a(d.o_2 context) {
        switch (this.index) {
            case 0:
                PinActivity pinActivity = (PinActivity) this.owner;
                // Pattern repeated in each injecting branch: injected is tested and then set to
                // true before any lookup. A second call on the same activity therefore returns at
                // once, and a call that throws partway still leaves the flag set, so a later call
                // does not retry it.
                if (!pinActivity.injected) {
                    pinActivity.injected = true;
                    // generatedComponent() is cast twice, so its result must implement both the
                    // per-branch type and ActivityComponent or a ClassCastException is thrown.
                    // featureRepository.get() gives the ProfileState that every injecting branch
                    // stores, here in contextWrapper.
                    pinActivity.contextWrapper = (ProfileState) ((ActivityComponent) (PinFragment) pinActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 1:
                SilentFinishActivity silentFinishActivity = (SilentFinishActivity) this.owner;
                if (!silentFinishActivity.injected) {
                    silentFinishActivity.injected = true;
                    silentFinishActivity.contextWrapper = (ProfileState) ((ActivityComponent) (SessionRefresher) silentFinishActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 2:
                RiskAssessmentActivity riskAssessmentActivity = (RiskAssessmentActivity) this.owner;
                if (!riskAssessmentActivity.injected) {
                    riskAssessmentActivity.injected = true;
                    riskAssessmentActivity.contextWrapper = (ProfileState) ((ActivityComponent) (RiskAssessmentInjector) riskAssessmentActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 3:
                EditorActivity editorActivity = (EditorActivity) this.owner;
                if (!editorActivity.injected) {
                    editorActivity.injected = true;
                    editorActivity.contextWrapper = (ProfileState) ((ActivityComponent) (EditorInjector) editorActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 4:
                AccountDetailsActivity accountDetailsActivity = (AccountDetailsActivity) this.owner;
                if (!accountDetailsActivity.injected) {
                    accountDetailsActivity.injected = true;
                    accountDetailsActivity.contextWrapper = (ProfileState) ((ActivityComponent) (AccountDetailsInjector) accountDetailsActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 5:
                LocationProviderActivity locationProviderActivity = (LocationProviderActivity) this.owner;
                if (!locationProviderActivity.injected) {
                    locationProviderActivity.injected = true;
                    // Branches that need several values keep the AppComponent in a local, so
                    // generatedComponent() is called once. Here three providers fill
                    // contextWrapper, locationState and locationHelper, with userRepository cast
                    // to ResumeSource and userPreferencesRepository cast to SessionStore.
                    AppComponent appComponent = ((ActivityComponent) (LocationProviderInjector) locationProviderActivity.generatedComponent()).appComponent;
                    locationProviderActivity.contextWrapper = (ProfileState) appComponent.featureRepository.get();
                    locationProviderActivity.locationState = (ResumeSource) appComponent.userRepository.get();
                    locationProviderActivity.locationHelper = (SessionStore) appComponent.userPreferencesRepository.get();
                    return;
                }
                return;
            case 6:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.owner;
                if (!notificationsActivity.injected) {
                    notificationsActivity.injected = true;
                    notificationsActivity.contextWrapper = (ProfileState) ((ActivityComponent) (NotificationsInjector) notificationsActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 7:
                PhoneMotionSettingsActivity phoneMotionSettingsActivity = (PhoneMotionSettingsActivity) this.owner;
                if (!phoneMotionSettingsActivity.injected) {
                    phoneMotionSettingsActivity.injected = true;
                    AppComponent appComponent2 = ((ActivityComponent) (PhoneMotionSettingsInjector) phoneMotionSettingsActivity.generatedComponent()).appComponent;
                    phoneMotionSettingsActivity.contextWrapper = (ProfileState) appComponent2.featureRepository.get();
                    // phoneMotionState reads userPreferencesRepository, the same provider that
                    // fills locationHelper in index 5, and is likewise cast to SessionStore.
                    phoneMotionSettingsActivity.phoneMotionState = (SessionStore) appComponent2.userPreferencesRepository.get();
                    return;
                }
                return;
            case 8:
                WarningsActivity warningsActivity = (WarningsActivity) this.owner;
                if (!warningsActivity.injected) {
                    warningsActivity.injected = true;
                    // From index 8 on, the field holding the featureRepository value is named
                    // appContainer; later branches use activityInjector, dependencies, navigator
                    // or themeRepository. The source and the ProfileState cast stay the same, and
                    // only the target field differs per class.
                    warningsActivity.appContainer = (ProfileState) ((ActivityComponent) (UiMarker) warningsActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 9:
                PinSettingsActivity pinSettingsActivity = (PinSettingsActivity) this.owner;
                if (!pinSettingsActivity.injected) {
                    pinSettingsActivity.injected = true;
                    pinSettingsActivity.appContainer = (ProfileState) ((ActivityComponent) (PinSettingsInjector) pinSettingsActivity.generatedComponent()).appComponent.featureRepository.get();
                    // pinRepository is set to the constant AccountType.PERSONAL instead of a
                    // provider value, so this field does not depend on the component at all.
                    pinSettingsActivity.pinRepository = AccountType.PERSONAL;
                    return;
                }
                return;
            case 10:
                SupportActivity supportActivity = (SupportActivity) this.owner;
                if (!supportActivity.injected) {
                    supportActivity.injected = true;
                    supportActivity.appContainer = (ProfileState) ((ActivityComponent) (SupportInjector) supportActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 11:
                AddressActivity addressActivity = (AddressActivity) this.owner;
                if (!addressActivity.injected) {
                    addressActivity.injected = true;
                    addressActivity.appContainer = (ProfileState) ((ActivityComponent) (AddressInjector) addressActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 12:
                SharedMobileDeviceActivity sharedMobileDeviceActivity = (SharedMobileDeviceActivity) this.owner;
                if (!sharedMobileDeviceActivity.injected) {
                    sharedMobileDeviceActivity.injected = true;
                    sharedMobileDeviceActivity.activityInjector = (ProfileState) ((ActivityComponent) (SharedMobileDeviceInjector) sharedMobileDeviceActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 13:
                DevActivity devActivity = (DevActivity) this.owner;
                if (!devActivity.injected) {
                    devActivity.injected = true;
                    devActivity.dependencies = (ProfileState) ((ActivityComponent) (DevInjector) devActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 14:
                JourneyActivity journeyActivity = (JourneyActivity) this.owner;
                if (!journeyActivity.injected) {
                    journeyActivity.injected = true;
                    AppComponent appComponent3 = ((ActivityComponent) (JourneyInjector) journeyActivity.generatedComponent()).appComponent;
                    // Index 14 fills three fields from one AppComponent: screenState from
                    // currentTaskRepository as an ActionSource, navigator from featureRepository,
                    // and router from userSettingsRepository as a DelayedRouteFetch.
                    journeyActivity.screenState = (ActionSource) appComponent3.currentTaskRepository.get();
                    journeyActivity.navigator = (ProfileState) appComponent3.featureRepository.get();
                    journeyActivity.router = (DelayedRouteFetch) appComponent3.userSettingsRepository.get();
                    return;
                }
                return;
            case 15:
                TaskActivity taskActivity = (TaskActivity) this.owner;
                if (!taskActivity.injected) {
                    taskActivity.injected = true;
                    taskActivity.activityInjector = (ProfileState) ((ActivityComponent) (TaskInjector) taskActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 16:
                PersonalAppEntryActivity personalAppEntryActivity = (PersonalAppEntryActivity) this.owner;
                if (!personalAppEntryActivity.injected) {
                    personalAppEntryActivity.injected = true;
                    AppComponent appComponent4 = ((ActivityComponent) (PersonalAppEntryInjector) personalAppEntryActivity.generatedComponent()).appComponent;
                    RefreshingStore refreshingStore = (RefreshingStore) appComponent4.environmentRepository.get();
                    AppModule.createDefaultEndpoint();
                    // The lookup and the static call above run before navigator is assigned, and
                    // like the rest of the branch they run once per activity because of the
                    // injected guard.
                    personalAppEntryActivity.navigator = (ProfileState) appComponent4.featureRepository.get();
                    return;
                }
                return;
            case 17:
                PreStartActivity preStartActivity = (PreStartActivity) this.owner;
                if (!preStartActivity.injected) {
                    preStartActivity.injected = true;
                    preStartActivity.themeRepository = (ProfileState) ((ActivityComponent) (PreStartInjector) preStartActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 18:
                ActivitySetupActivity activitySetupActivity = (ActivitySetupActivity) this.owner;
                if (!activitySetupActivity.injected) {
                    activitySetupActivity.injected = true;
                    // Index 18 keeps the ActivityComponent as well as its AppComponent, because
                    // progressDialogUtil comes from the activity-level appCustomizations provider
                    // while the other fields come from the app level.
                    ActivityComponent activityComponent = (ActivityComponent) (ActivitySetupInjector) activitySetupActivity.generatedComponent();
                    AppComponent appComponent5 = activityComponent.appComponent;
                    activitySetupActivity.actionSource = (ActionSource) appComponent5.currentTaskRepository.get();
                    activitySetupActivity.progressDialogUtil = (DialogController) activityComponent.appCustomizations.get();
                    activitySetupActivity.expiringStore = (ExpiringStore) appComponent5.authProvider.get();
                    // userSession comes from the static helper AppComponent.getUserSession, which
                    // takes the component as an argument instead of being read through a provider
                    // field.
                    activitySetupActivity.userSession = AppComponent.getUserSession(appComponent5);
                    activitySetupActivity.themeRepository = (ProfileState) appComponent5.featureRepository.get();
                    appComponent5.getGeocoder();
                    // accountType is fixed to AccountType.PERSONAL after the lookups; as in index
                    // 9, this value does not come from the component.
                    activitySetupActivity.accountType = AccountType.PERSONAL;
                    return;
                }
                return;
            case 19:
                PersonalSignUpActivity personalSignUpActivity = (PersonalSignUpActivity) this.owner;
                if (!personalSignUpActivity.injected) {
                    personalSignUpActivity.injected = true;
                    personalSignUpActivity.themeRepository = (ProfileState) ((ActivityComponent) (PersonalSignUpInjector) personalSignUpActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 20:
                ProfileActivity profileActivity = (ProfileActivity) this.owner;
                if (!profileActivity.injected) {
                    profileActivity.injected = true;
                    ActivityComponent activityComponent2 = (ActivityComponent) (ProfileInjector) profileActivity.generatedComponent();
                    // progressDialogUtil is read from the ActivityComponent and themeRepository
                    // from its AppComponent, so this branch also holds the ActivityComponent in a
                    // local.
                    profileActivity.progressDialogUtil = (DialogController) activityComponent2.appCustomizations.get();
                    profileActivity.themeRepository = (ProfileState) activityComponent2.appComponent.featureRepository.get();
                    return;
                }
                return;
            case 21:
                SharedMobileDevicesActivity sharedMobileDevicesActivity = (SharedMobileDevicesActivity) this.owner;
                if (!sharedMobileDevicesActivity.injected) {
                    sharedMobileDevicesActivity.injected = true;
                    sharedMobileDevicesActivity.themeRepository = (ProfileState) ((ActivityComponent) (SharedMobileDevicesInjector) sharedMobileDevicesActivity.generatedComponent()).appComponent.featureRepository.get();
                    return;
                }
                return;
            case 22:
                // Index 22 is the only branch without an injected guard, so it repeats on every
                // call. It casts owner to j.h_2 instead of a screen class, then calls
                // delegate.a(), the saved-state registry's a with the key "androidx:appcompat",
                // and delegate.d(), in that order.
                j.h_2 activity = (j.h_2) this.owner;
                j.l delegate = activity.getDelegate();
                delegate.a();
                activity.getSavedStateRegistry().a("androidx:appcompat");
                delegate.d();
                return;
            case 23:
                MainActivity mainActivity = (MainActivity) this.owner;
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    AppComponent appComponent6 = ((ActivityComponent) (MainInjector) mainActivity.generatedComponent()).appComponent;
                    mainActivity.navigator = (ProfileState) appComponent6.featureRepository.get();
                    // sessionStore and appSettings come from static AppComponent helpers given
                    // appComponent6, not from provider fields: getDataStoreRepository fills
                    // sessionStore and getUserSession fills appSettings.
                    mainActivity.sessionStore = AppComponent.getDataStoreRepository(appComponent6);
                    mainActivity.appSettings = AppComponent.getUserSession(appComponent6);
                    return;
                }
                return;
            case 24:
                TabActivity tabActivity = (TabActivity) this.owner;
                if (!tabActivity.injected) {
                    tabActivity.injected = true;
                    ActivityComponent activityComponent3 = (ActivityComponent) (TabInjector) tabActivity.generatedComponent();
                    tabActivity.themeRepository = (ProfileState) activityComponent3.appComponent.featureRepository.get();
                    // navigator comes from the ActivityComponent's navigator() method rather than
                    // from a provider's get(), and sessionStore is the constant
                    // AccountType.PERSONAL.
                    tabActivity.navigator = activityComponent3.navigator();
                    tabActivity.sessionStore = AccountType.PERSONAL;
                    return;
                }
                return;
            case 25:
                AttachmentActivity attachmentActivity = (AttachmentActivity) this.owner;
                if (!attachmentActivity.injected) {
                    attachmentActivity.injected = true;
                    AppComponent appComponent7 = ((ActivityComponent) (AttachmentInjector) attachmentActivity.generatedComponent()).appComponent;
                    attachmentActivity.navigator = (ProfileState) appComponent7.featureRepository.get();
                    // attachmentStore reads environmentRepository, the same provider that index 16
                    // reads, cast to RefreshingStore.
                    attachmentActivity.attachmentStore = (RefreshingStore) appComponent7.environmentRepository.get();
                    return;
                }
                return;
            case 26:
                AlertActivity alertActivity = (AlertActivity) this.owner;
                if (!alertActivity.injected) {
                    alertActivity.injected = true;
                    ActivityComponent activityComponent4 = (ActivityComponent) (AlertInjector) alertActivity.generatedComponent();
                    // alertRepository is the DialogController from the activity-level
                    // appCustomizations, the same source as progressDialogUtil in indices 18 and
                    // 20. sessionStore is then fixed to AccountType.PERSONAL.
                    alertActivity.alertRepository = (DialogController) activityComponent4.appCustomizations.get();
                    alertActivity.themeRepository = (ProfileState) activityComponent4.appComponent.featureRepository.get();
                    alertActivity.sessionStore = AccountType.PERSONAL;
                    return;
                }
                return;
            case 27:
                CheckInActivity checkInActivity = (CheckInActivity) this.owner;
                if (!checkInActivity.injected) {
                    checkInActivity.injected = true;
                    AppComponent appComponent8 = ((ActivityComponent) (CheckInInjector) checkInActivity.generatedComponent()).appComponent;
                    checkInActivity.themeRepository = (ProfileState) appComponent8.featureRepository.get();
                    // checkInRepository reads userRepository, the provider behind locationState in
                    // index 5, cast to ResumeSource.
                    checkInActivity.checkInRepository = (ResumeSource) appComponent8.userRepository.get();
                    return;
                }
                return;
            case 28:
                HomeSafeActivity homeSafeActivity = (HomeSafeActivity) this.owner;
                if (!homeSafeActivity.injected) {
                    homeSafeActivity.injected = true;
                    AppComponent appComponent9 = ((ActivityComponent) (HomeSafeInjector) homeSafeActivity.generatedComponent()).appComponent;
                    homeSafeActivity.themeRepository = (ProfileState) appComponent9.featureRepository.get();
                    // Both extra fields come from the AppComponent: authTokenStore from the
                    // provider of the same name, and remoteStore from pinProvider cast to
                    // RemoteStore.
                    homeSafeActivity.authTokenStore = (AuthTokenStore) appComponent9.authTokenStore.get();
                    homeSafeActivity.remoteStore = (RemoteStore) appComponent9.pinProvider.get();
                    return;
                }
                return;
            default:
                // Index 29 and every other value not matched above, including negatives, land
                // here, so owner must be a SilentSafeActivity for any such index. Only
                // themeRepository is assigned.
                SilentSafeActivity silentSafeActivity = (SilentSafeActivity) this.owner;
                if (!silentSafeActivity.injected) {
                    silentSafeActivity.injected = true;
                    ActivityComponent activityComponent5 = (ActivityComponent) (SilentSafeInjector) silentSafeActivity.generatedComponent();
                    silentSafeActivity.themeRepository = (ProfileState) activityComponent5.appComponent.featureRepository.get();
                    DialogController dialogController = (DialogController) activityComponent5.appCustomizations.get();
                    return;
                }
                return;
        }
    }
}
