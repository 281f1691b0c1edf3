/*
 * Creates view models in one of two modes. Mode 0 builds a component from the stored app and view
 * model components plus a SavedStateHandle made from the CreationExtras. It then picks a creator
 * by class name: either a provider from a fixed map of 50 class names, or an assisted factory
 * invoked through a callback stored under HiltDelegatingFactory.CALLBACK_KEY. The result gets a
 * closeable that closes a fresh CloseableRegistry when the view model is cleared. Any other mode
 * ignores the class and returns a RetainedComponentViewModel holding a new ViewModelComponent and
 * the extras.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.features.starttracking.CollectionPreconditions;
import app.collections.ImmutableMapBuilder;
import app.components.ActivityEntryPoints;
import app.ctrl.TaggedWrapper;
import app.di.AppComponent;
import app.di.ViewModelComponent;
import app.di.ViewModelProviders;
import app.hilt.EntryPoints;
import app.host.HostActivity;
import app.immutable.ImmutableMapImpl;
import app.inject.FactoryProvider;
import app.retained.ActivityEntryPoint;
import app.retained.RetainedComponentViewModel;

import io.sentry.a1_2;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    // 0: creates a Hilt view model, otherwise the retained component view model.
    public final int kind;
    /**
     * Holds the a1_2 component pair for mode 0 and a HostActivity for any other mode; create casts
     * it to match, so a mismatched object fails with ClassCastException.
     */
    public final Object viewModelComponentBuilder;

    public HiltViewModelFactory(Object viewModelComponentBuilder, int kind) {
        this.kind = kind;
        this.viewModelComponentBuilder = viewModelComponentBuilder;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        switch (this.kind) {
            case 0: {
                // A fresh registry is made for each view model and is closed only through the
                // closeable added at the end.
                CloseableRegistry closeableRegistry = new CloseableRegistry();
                // The handle is derived from this call's extras and handed to the new component,
                // so each view model gets its own handle.
                SavedStateHandle handle = SavedStateHandleSupport.createSavedStateHandle(creationExtras);
                a1_2 components = (a1_2) this.viewModelComponentBuilder;
                ViewModelComponent viewModelComponent = (ViewModelComponent) components.e;
                AppComponent appComponent = (AppComponent) components.d;
                // A new ViewModelProviders is built on every call, and its provider fields fill
                // the map below.
                ViewModelProviders component = new ViewModelProviders(appComponent, viewModelComponent, handle);
                ViewModelProviders viewModelProviders = (ViewModelProviders) (ViewModelMapEntryPoint) EntryPoints.get(component, ViewModelMapEntryPoint.class);
                viewModelProviders.getClass();
                // The expected size matches the 50 entries put below; a negative size would be
                // rejected here.
                CollectionPreconditions.checkNonnegative(50, "expectedSize");
                ImmutableMapBuilder immutableMapBuilder = new ImmutableMapBuilder(50);
                // Keys are fully qualified class names compared with cls.getName(), so the two
                // EnvironmentViewModel classes stay distinct because their packages differ.
                immutableMapBuilder.put("com.belvitra.settings.AccountDetailsViewModel", viewModelProviders.accountDetailsFactory);
                immutableMapBuilder.put("com.belvitra.tracking.active.ActiveTrackingViewModel", viewModelProviders.activeTrackingFactory);
                immutableMapBuilder.put("com.belvitra.setup.address.AddressViewModel", viewModelProviders.addressFactory);
                immutableMapBuilder.put("com.belvitra.tracking.alert.AlertViewModel", viewModelProviders.alertFactory);
                immutableMapBuilder.put("com.belvitra.login.appversion.AppVersionViewModel", viewModelProviders.appVersionFactory);
                immutableMapBuilder.put("com.belvitra.button.ButtonViewModel", viewModelProviders.buttonFactory);
                immutableMapBuilder.put("com.belvitra.calendar.CalendarViewModel", viewModelProviders.calendarFactory);
                immutableMapBuilder.put("com.belvitra.tracking.checkin.CheckInViewModel", viewModelProviders.checkInFactory);
                immutableMapBuilder.put("com.belvitra.setup.check.CheckViewModel", viewModelProviders.checkFactory);
                immutableMapBuilder.put("com.belvitra.map.ChooseLocationViewModel", viewModelProviders.chooseLocationFactory);
                immutableMapBuilder.put("com.belvitra.contacts.ContactDetailViewModel", viewModelProviders.contactDetailFactory);
                immutableMapBuilder.put("com.belvitra.contacts.ContactsViewModel", viewModelProviders.contactsFactory);
                immutableMapBuilder.put("com.belvitra.features.dev.DevViewModel", viewModelProviders.devFactory);
                immutableMapBuilder.put("com.belvitra.features.environment.EnvironmentViewModel", viewModelProviders.environmentFactory);
                immutableMapBuilder.put("com.belvitra.login.environment.EnvironmentViewModel", viewModelProviders.loginEnvironmentFactory);
                immutableMapBuilder.put("com.belvitra.button.calnolin.Flic2ViewModel", viewModelProviders.flic2Factory);
                immutableMapBuilder.put("com.belvitra.features.prestart.GPSDeviceSelectorViewModel", viewModelProviders.gpsDeviceSelectorFactory);
                immutableMapBuilder.put("com.belvitra.tracking.safe.HomeSafeViewModel", viewModelProviders.homeSafeFactory);
                immutableMapBuilder.put("com.belvitra.home.HomeViewModel", viewModelProviders.homeFactory);
                immutableMapBuilder.put("com.belvitra.setup.JourneyViewModel", viewModelProviders.journeyFactory);
                immutableMapBuilder.put("com.belvitra.login.LoginViewModel", viewModelProviders.loginFactory);
                immutableMapBuilder.put("com.belvitra.tracking.map.MyMapViewModel", viewModelProviders.myMapFactory);
                immutableMapBuilder.put("com.belvitra.note.NoteViewModel", viewModelProviders.noteFactory);
                immutableMapBuilder.put("com.belvitra.settings.NotificationsViewModel", viewModelProviders.notificationsFactory);
                immutableMapBuilder.put("com.belvitra.features.org.OrgViewModel", viewModelProviders.orgFactory);
                immutableMapBuilder.put("com.belvitra.payment.PaymentViewModel", viewModelProviders.paymentFactory);
                immutableMapBuilder.put("com.belvitra.login.personal.entry.PersonalAppEntryViewModel", viewModelProviders.personalAppEntryFactory);
                immutableMapBuilder.put("com.belvitra.settings.PhoneMotionSettingsViewModel", viewModelProviders.phoneMotionSettingsFactory);
                immutableMapBuilder.put("com.belvitra.settings.pin.PinSettingsViewModel", viewModelProviders.pinSettingsFactory);
                immutableMapBuilder.put("com.belvitra.pin.PinViewModel", viewModelProviders.pinFactory);
                immutableMapBuilder.put("com.belvitra.setup.plan.PlanViewModel", viewModelProviders.planFactory);
                immutableMapBuilder.put("com.belvitra.features.prestart.PreStartViewModel", viewModelProviders.preStartFactory);
                immutableMapBuilder.put("com.belvitra.signup.ProfileViewModel", viewModelProviders.profileFactory);
                immutableMapBuilder.put("com.belvitra.features.resume.ResumeViewModel", viewModelProviders.resumeFactory);
                immutableMapBuilder.put("com.belvitra.riskassessment.RiskAssessmentViewModel", viewModelProviders.riskAssessmentFactory);
                immutableMapBuilder.put("com.belvitra.settings.SettingsViewModel", viewModelProviders.settingsFactory);
                immutableMapBuilder.put("com.belvitra.setup.SetupViewModel", viewModelProviders.setupFactory);
                immutableMapBuilder.put("com.belvitra.smd.SharedMobileDeviceViewModel", viewModelProviders.sharedMobileDeviceFactory);
                immutableMapBuilder.put("com.belvitra.smd.SharedMobileDevicesViewModel", viewModelProviders.sharedMobileDevicesFactory);
                immutableMapBuilder.put("com.belvitra.tracking.silent.SilentSafeViewModel", viewModelProviders.silentSafeFactory);
                immutableMapBuilder.put("com.belvitra.features.start.StartTrackingViewModel", viewModelProviders.startTrackingFactory);
                immutableMapBuilder.put("com.belvitra.tracking.summary.SummaryViewModel", viewModelProviders.summaryFactory);
                immutableMapBuilder.put("com.belvitra.supervisors.SupervisorsViewModel", viewModelProviders.supervisorsFactory);
                immutableMapBuilder.put("com.belvitra.settings.support.SupportViewModel", viewModelProviders.supportFactory);
                immutableMapBuilder.put("com.belvitra.tabs.TabViewModel", viewModelProviders.tabFactory);
                immutableMapBuilder.put("com.belvitra.tasks.TaskViewModel", viewModelProviders.taskFactory);
                immutableMapBuilder.put("com.belvitra.tasks.TasksViewModel", viewModelProviders.tasksFactory);
                immutableMapBuilder.put("com.belvitra.button.vbttn.VBTTNViewModel", viewModelProviders.vbttnFactory);
                immutableMapBuilder.put("com.belvitra.features.prestart.VehicleSelectorViewModel", viewModelProviders.vehicleSelectorFactory);
                immutableMapBuilder.put("com.belvitra.settings.WarningsViewModel", viewModelProviders.warningsFactory);
                // A class outside the map yields null, which together with the callback and the
                // assisted factory decides the branch below.
                final FactoryProvider factoryProvider = (FactoryProvider) immutableMapBuilder.build().get(cls.getName());
                // The callback is optional here and is required only when an assisted factory is
                // found.
                final Function1 function1 = (Function1) creationExtras.get(HiltDelegatingFactory.CALLBACK_KEY);
                ((ViewModelMapEntryPoint) EntryPoints.get(component, ViewModelMapEntryPoint.class)).getClass();
                // The assisted factory is looked up in ImmutableMapImpl.EMPTY by the same class
                // name.
                Object assistedFactory = ImmutableMapImpl.EMPTY.get(cls.getName());
                ViewModel viewModel;
                // Exactly one path succeeds: no assisted factory needs no callback and a map
                // provider, while an assisted factory needs a callback and no map provider. For
                // example, a HomeViewModel request without a callback finds homeFactory and no
                // assisted factory, so factoryProvider.get() builds it.
                if (assistedFactory == null) {
                    if (function1 != null) {
                        throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    }
                    if (factoryProvider == null) {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                    viewModel = (ViewModel) factoryProvider.get();
                } else {
                    // A class found in both maps raises AssertionError rather than
                    // IllegalStateException.
                    if (factoryProvider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    }
                    if (function1 == null) {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                    // The callback receives the assisted factory, and its return value is cast to
                    // the view model.
                    viewModel = (ViewModel) function1.invoke(assistedFactory);
                }
                // ViewModel closes its added closeables when it is cleared, and at that point the
                // registry's closeAll runs.
                viewModel.addCloseable(new Closeable() {
                    @Override
                    public final void close() {
                        closeableRegistry.closeAll();
                    }
                });
                return viewModel;
            }
            default: {
                // A mode-20 wrapper holds the extras and is passed to the retained view model
                // together with the new component.
                TaggedWrapper taggedWrapper = new TaggedWrapper(20, false);
                taggedWrapper.value = creationExtras;
                // The app component comes from the host activity's entry point, and a fresh
                // ViewModelComponent is made from it on every call.
                AppComponent appComponent = ((AppComponent) (ActivityEntryPoint) ActivityEntryPoints.get((HostActivity) this.viewModelComponentBuilder, ActivityEntryPoint.class)).appComponent;
                ViewModelComponent viewModelComponent = new ViewModelComponent(appComponent);
                return new RetainedComponentViewModel(viewModelComponent, taggedWrapper);
            }
        }
    }
}
