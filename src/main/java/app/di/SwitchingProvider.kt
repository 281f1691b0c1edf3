/*
 * Builds one dependency per call, picked by the pair of kind and index, and returns it through the
 * ValueSource interface. get() sends kind 0 to createProvider, which casts holder to
 * ServiceComponent and builds one of seven service objects: a Bluetooth alert controller, or
 * intents aimed at the tracking, alert and check-in screens. Every other kind goes to
 * createViewModel, which casts holder to ViewModelComponent and builds one of 61 screen objects
 * from repositories taken from component and the holder's appComponent. Each call constructs new
 * outer objects; what the .get() providers hand back is up to them. An index outside a branch's
 * range throws AssertionError.
 */
package app.di

import app.settings.ui.SettingsDependencies
import app.settings.ui.UserSaveHandler
import app.alert2.BluetoothAlertController
import alert.countdown.AlertState2
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.update.UpdateViewModel
import cache.ActivityCache
import app.calendar.CalendarRepository
import calendar.calendarDataStore
import app.checkin.ui.CheckInState
import checks.CheckHelper
import com.belvitra.button.ButtonViewModel
import com.belvitra.button.calnolin.Flic2ViewModel
import com.belvitra.button.vbttn.VBTTNViewModel
import com.belvitra.calendar.CalendarViewModel
import com.belvitra.contacts.ContactDetailViewModel
import com.belvitra.contacts.ContactsViewModel
import com.belvitra.features.dev.DevViewModel
import com.belvitra.features.environment.EnvironmentViewModel
import com.belvitra.features.org.OrgViewModel
import com.belvitra.features.prestart.GPSDeviceSelectorViewModel
import com.belvitra.features.prestart.PreStartViewModel
import com.belvitra.features.prestart.VehicleSelectorViewModel
import com.belvitra.features.resume.ResumeViewModel
import com.belvitra.features.start.StartTrackingViewModel
import com.belvitra.features.tracking.AlertActivity
import com.belvitra.features.tracking.CheckInActivity
import com.belvitra.features.tracking.TrackingActivity
import com.belvitra.home.HomeViewModel
import com.belvitra.login.LoginViewModel
import com.belvitra.login.appversion.AppVersionViewModel
import com.belvitra.login.personal.entry.PersonalAppEntryViewModel
import com.belvitra.map.ChooseLocationViewModel
import com.belvitra.note.NoteViewModel
import com.belvitra.payment.PaymentViewModel
import com.belvitra.pin.PinViewModel
import com.belvitra.riskassessment.RiskAssessmentViewModel
import com.belvitra.settings.AccountDetailsViewModel
import com.belvitra.settings.NotificationsViewModel
import com.belvitra.settings.PhoneMotionSettingsViewModel
import com.belvitra.settings.SettingsViewModel
import com.belvitra.settings.WarningsViewModel
import com.belvitra.settings.pin.PinSettingsViewModel
import com.belvitra.settings.support.SupportViewModel
import com.belvitra.setup.JourneyViewModel
import com.belvitra.setup.SetupViewModel
import com.belvitra.setup.address.AddressViewModel
import com.belvitra.setup.check.CheckViewModel
import com.belvitra.setup.plan.PlanViewModel
import com.belvitra.signup.ProfileViewModel
import com.belvitra.smd.SharedMobileDeviceViewModel
import com.belvitra.smd.SharedMobileDevicesViewModel
import com.belvitra.supervisors.SupervisorsViewModel
import com.belvitra.tabs.TabViewModel
import com.belvitra.tasks.TaskViewModel
import com.belvitra.tasks.TasksViewModel
import com.belvitra.tracking.active.ActiveTrackingViewModel
import com.belvitra.tracking.alert.AlertViewModel
import com.belvitra.tracking.checkin.CheckInViewModel
import com.belvitra.tracking.map.MyMapViewModel
import com.belvitra.tracking.safe.HomeSafeViewModel
import com.belvitra.tracking.silent.SilentSafeViewModel
import com.belvitra.tracking.summary.SummaryViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.crypto.tink.internal.p_2
import app.runtime.ClassHolder
import app.runtime.DispatchHolder
import app.runtime.LocationViewModelHolder
import app.runtime.NetworkReporter
import app.runtime.ScanDisposableState
import app.runtime.TaskDelegate
import app.contact.detail.ContactDetailEffectHandler
import app.contact.detail.ContactDetailState
import app.contact.detail.ContactLoaderHolder
import app.dialogs.CurrentTaskHolder
import dev.DevDependencies
import app.environment.TokenPreferences
import environments.Environments
import events.EventModel
import events.StateModel
import geocoding.AddressLookup
import holders.FileContent
import app.launch.LaunchCoordinator
import inject.ValueSource
import kotlin.time.Duration
import location.LocationResult
import login.LoginDependencies
import app.login.LoginState
import models.ActivityModel
import app.data.models.AuthProvider
import models.Contact
import models.CountdownType
import models.RegistrationResult
import app.data.models.User
import app.core.ComponentHolder
import navigation.ActivityStackBuilder
import app.note.ui.NoteInput
import permissions.hasPermission
import app.actions.PinMode
import app.actions.PinStore
import settings.pin.compose.PinSettingsStore
import app.save.SaveController
import app.calnolin.ui.DispatchCommands
import app.calnolin.ui.LaunchedEffectHolder
import app.calnolin.ui.SequentialEmitContinuation
import app.calnolin.ui.StartDependencies
import app.calnolin.ui.TripCoordinator
import prestart.VehicleSelectorDependencies
import profile.DeviceSetupContent
import provisioning.ProvisionChecks
import repositories.CurrentTaskStore
import repositories.NotesRepository
import repositories.StateRepository
import app.task.TaskInteractor
import app.compose.BlockCipherTable
import scope.ScopedComponent
import app.setup.ActivityRepositories
import app.setup.SaveRouteUseCase
import setup.SetupState
import app.setup.SiteActionHandler
import app.silent.ui.FinishHolder
import app.smd.ui.SettingsPropertiesHolder
import app.smd.ui.UnassignUseCase
import sources.ImageSource
import app.features.starttracking.StartTrackingState2
import supervisors.ui.SupervisorDependencies
import app.support.ui.MiscEndpointStore
import sync.ActivitySyncQueue
import app.compose.screens.HomeDependencies
import app.ui3.DeleteTaskContext
import app.ui3.JourneyInteractor
import app.stats.display.ContactMapModel
import app.activity2.ActivityLocationUpdater
import app.activity2.ActivityPanicHandler
import app.activity2.ActivityStarter
import app.activity2.ActivitySyncer
import app.activity2.RefreshTaskUseCase
import app.activity2.SessionLoader
import vbttn.LoginHost
import app.pairing.ui.VbttnEventHandler

/**
 * Creates the binding selected by [index]. A [kind] of 0 selects the service-scoped
 * bindings of [holder]; any other value selects the view-model bindings.
 */
class SwitchingProvider<T>(
    val component: AppComponent,
    val holder: ScopedComponent,
    val index: Int,
    val kind: Int,
) : ValueSource<T> {
    /**
     * Because T is erased, the final cast to T checks nothing at run time. If a caller pairs a T
     * with an index that builds a different class, the ClassCastException appears where the caller
     * uses the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        // Only kind 0 is special. Any other value, such as 1 or -5, takes the view-model branch,
        // so holder must match the kind or the cast inside that branch fails.
        return when (kind) {
            0 -> createProvider()
            else -> createViewModel()
        } as T
    }

    /**
     * The cast to ServiceComponent throws ClassCastException when holder is of another scope.
     * Inside, the service and factory members of that component build every value except case 0,
     * which builds the alert controller directly.
     */
    private fun createProvider(): Any? {
        // The cast is done once here, so every case below reads the same service, factory and
        // analytics logger from this component.
        val serviceComponent = holder as ServiceComponent
        return when (index) {
            // The user preferences and current task repository come from the app-wide component.
            // The service and analytics logger come from the service-scoped component, so this
            // controller mixes both lifetimes.
            0 -> BluetoothAlertController(
                serviceComponent.service,
                component.userPreferencesRepository.get(),
                component.currentTaskRepository.get(),
                serviceComponent.getAnalyticsLogger(),
            )

            // buildIntent is an extension called on the service. It is only reachable with
            // TrackingActivity as the extra receiver, which is why each call is wrapped in
            // with(TrackingActivity).
            1 -> serviceComponent.run {
                // Cases 1, 2, 3 and 6 pass the trailing integers 0, 1, 2 and 5. Case 4 passes 3
                // and case 5 passes 4 to the stack builder, so the six intent cases use six
                // distinct numbers, 0 through 5.
                factory.create(
                    with(TrackingActivity) { service.buildIntent() },
                    service,
                    0
                )
            }

            // Differs from case 1 only in setting shouldRequireDataForNotification; the other
            // flags keep whatever defaults buildIntent declares.
            2 -> serviceComponent.run {
                factory.create(
                    with(TrackingActivity) { service.buildIntent(shouldRequireDataForNotification = true) },
                    service,
                    1
                )
            }

            // Same tracking intent, but with shouldRequireDataForBreak set and trailing number 2.
            3 -> serviceComponent.run {
                factory.create(
                    with(TrackingActivity) { service.buildIntent(shouldRequireDataForBreak = true) },
                    service,
                    2
                )
            }

            // The only case that builds its Intent directly: it targets AlertActivity and adds the
            // boolean extra "cancel" set to true.
            4 -> serviceComponent.run {
                factory.create(
                    Intent(service, AlertActivity::class.java).putExtra("cancel", true),
                    service,
                    3
                )
            }

            // This case does not go through factory. It builds a back stack that holds only
            // CheckInActivity and asks the builder for the result, tagged 4.
            5 -> serviceComponent.run {
                val stackBuilder = ActivityStackBuilder(service)
                stackBuilder.addIntent(Intent(service, CheckInActivity::class.java))
                stackBuilder.buildPendingIntent(4)
            }

            // Same tracking intent as case 1, but with shouldRequireDataForStop set and trailing
            // number 5.
            6 -> serviceComponent.run {
                factory.create(
                    with(TrackingActivity) { service.buildIntent(shouldRequireDataForStop = true) },
                    service,
                    5
                )
            }

            else -> throw AssertionError(index)
        }
    }

    /**
     * run makes the ViewModelComponent members (savedStateHandle, appComponent, the event buses
     * and stores, and the createX helpers) usable without a qualifier in every case. Some cases
     * instead read from component, the constructor argument, so check which source a case uses
     * before moving a dependency.
     */
    private fun createViewModel(): Any? {
        val viewModelComponent = holder as ViewModelComponent
        return viewModelComponent.run {
            when (index) {
                // Screen objects that need one helper built by the holder itself call its createX
                // methods directly, rather than going through appComponent.
                0 -> AccountDetailsViewModel(
                    createLocationSettings()
                )
                1 -> ActiveTrackingViewModel(
                    createPayloadUploader()
                )
                // The "lat_lng" entry may be absent, in which case null is passed through
                // unchanged.
                2 -> AddressViewModel(
                    createPlacesRepository(),
                    savedStateHandle.get<LatLng>("lat_lng")
                )
                // Builds the alert screen's starting state from the current task at this moment.
                // The repository must implement both CurrentTaskStore and StateRepository, or the
                // casts throw ClassCastException.
                3 -> {
                    // The repository handed to AlertViewModel comes from component, while the
                    // state snapshot below is read from the holder's appComponent.
                    val alertTaskRepository = component.currentTaskRepository.get()
                    val currentTaskRepository = appComponent.currentTaskRepository.get()
                    val userSession = appComponent.createUserSession()
                    // Reads the value of activityId once, so the view model does not follow later
                    // changes through this argument.
                    val activityId = (currentTaskRepository as CurrentTaskStore).activityId.value
                    // Each state.value read falls back when the state is null. For example, with
                    // no current activity the GPS flag is false, the countdown type is COUNTDOWN
                    // and the interval is Duration.ZERO. The resume delay is null whenever
                    // settings or alertSettings is null.
                    AlertViewModel(
                        alertTaskRepository,
                        AlertState2(
                            activityId,
                            ((currentTaskRepository as StateRepository<*>).state.value as ActivityModel?)
                                ?.externalGpsDeviceId != null,
                            ((currentTaskRepository as StateRepository<*>).state.value as ActivityModel?)
                                ?.countdownType ?: CountdownType.COUNTDOWN,
                            ((currentTaskRepository as StateRepository<*>).state.value as ActivityModel?)
                                ?.manualInterval ?: Duration.ZERO,
                            userSession.settings.value?.alertSettings?.allowedResumeDelay(),
                        ),
                        createContactRepository()
                    )
                }
                // The update logic is wrapped as a separate UpdateViewModel object and passed in
                // as a plain constructor argument, not obtained as its own binding.
                4 -> AppVersionViewModel(
                    UpdateViewModel(
                        appComponent.appVersionRepository.get(),
                        appComponent.userPreferencesRepository.get(),
                        appComponent.contextDelegate.get()
                    )
                )
                5 -> ButtonViewModel(
                    TaskDelegate(
                        appComponent.userPreferencesRepository.get(),
                        appComponent.buttonRepository.get()
                    )
                )
                // checkProvided runs on the context before its contentResolver is read. The same
                // context is then fetched and checked again for the calendar data store extension.
                6 -> {
                    val context = appComponent.contextModule.context
                    ProvisionChecks.checkProvided(context)
                    val contentResolver = context.contentResolver
                    val dataStoreContext = appComponent.contextModule.context
                    ProvisionChecks.checkProvided(dataStoreContext)
                    CalendarViewModel(
                        CalendarRepository(
                            contentResolver,
                            dataStoreContext.calendarDataStore
                        )
                    )
                }
                // ActivitySyncQueue is built here with a context delegate, an ActivityStarter and
                // a geocoder. Cases 21 and 28 build it from other argument lists, so a change to
                // it touches more than one constructor.
                7 -> CheckInViewModel(
                    checkInEventBus.get(),
                    checkInEventStore.get(),
                    ActivitySyncQueue(
                        appComponent.contextDelegate.get(),
                        ActivityStarter(
                            appComponent.endpoint.get(),
                            appComponent.contextDelegate.get(),
                            appComponent.currentTaskRepository.get(),
                            appComponent.trackingSessionRepository.get(),
                            appComponent.alertRepository.get()
                        ),
                        appComponent.createGeocoder()
                    ),
                    component.contextDelegate.get(),
                    component.createUserSession(),
                    component.currentTypeRepository.get()
                )
                // Cases 8, 13, 32, 38, 44 and 50 each return a new EventModel with no arguments.
                8 -> EventModel()
                // Seeds the check-in StateModel with the check-in event bus and a CheckInState
                // whose nine fields all start as null or false.
                9 -> StateModel(
                    checkInEventBus.get(),
                    CheckInState(
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                    )
                )
                // The context is checked before CheckHelper receives it along with the integer 2.
                10 -> {
                    val context = appComponent.contextModule.context
                    ProvisionChecks.checkProvided(context)
                    CheckViewModel(
                        CheckHelper(context, 2)
                    )
                }
                // The "result" entry may be missing; null then goes to the holder alongside an
                // AddressLookup wrapping a new geocoder.
                11 -> ChooseLocationViewModel(
                    LocationViewModelHolder(
                        savedStateHandle.get<LocationResult>("result"),
                        AddressLookup(
                            appComponent.createGeocoder()
                        )
                    )
                )
                // The event bus and store from the holder are passed first, followed by an effect
                // handler built from the contacts and config repositories.
                12 -> ContactDetailViewModel(
                    contactEventBus.get(),
                    contactEventStore.get(),
                    ContactDetailEffectHandler(
                        appComponent.contactsRepository.get(),
                        appComponent.configRepository.get()
                    )
                )
                13 -> EventModel()
                // The "mode" entry is read four times as a Contact. When it is absent, all four
                // fields are null; otherwise name, email and phone are copied from the same stored
                // contact.
                14 -> StateModel(
                    contactEventBus.get(),
                    ContactDetailState(
                        savedStateHandle.get<Contact>("mode"),
                        savedStateHandle.get<Contact>("mode")?.name,
                        savedStateHandle.get<Contact>("mode")?.email,
                        savedStateHandle.get<Contact>("mode")?.phone
                    )
                )
                15 -> ContactsViewModel(
                    ContactLoaderHolder(
                        appComponent.createContactsRepository()
                    )
                )
                // Groups the four services used by the developer screen into one DevDependencies
                // object.
                16 -> DevViewModel(
                    DevDependencies(
                        appComponent.authApi.get(),
                        appComponent.devRepository.get(),
                        appComponent.environmentRepository.get(),
                        appComponent.ghsPreferences.get(),
                    )
                )
                // This EnvironmentViewModel is the imported one. Case 18 names a different class
                // of the same simple name, from the login.environment package, by its full path.
                17 -> EnvironmentViewModel(
                    ImageSource(
                        appComponent.environmentRepository.get()
                    )
                )
                // Starts from Environments.defaultEnvironment() and also passes the endpoint
                // builder, which is read as a property, not through .get().
                18 -> com.belvitra.login.environment.EnvironmentViewModel(
                    ContactMapModel(
                        Environments.defaultEnvironment(),
                        appComponent.endpointBuilder,
                        appComponent.environmentRepository.get()
                    )
                )
                // All four repositories come from appComponent and are wrapped in one
                // ScanDisposableState before reaching the view model.
                19 -> Flic2ViewModel(
                    ScanDisposableState(
                        appComponent.userPreferencesRepository.get(),
                        appComponent.buttonRepository.get(),
                        appComponent.userRepository.get(),
                        appComponent.currentTaskRepository.get()
                    )
                )
                // The three repositories are fetched once into locals, so the lookup and
                // SequentialEmitContinuation below share the same instances.
                20 -> {
                    val gpsDevicesRepository = appComponent.gpsDevicesRepository.get()
                    val currentTaskRepository = appComponent.currentTaskRepository.get()
                    val userPreferencesRepository = appComponent.userPreferencesRepository.get()
                    GPSDeviceSelectorViewModel(
                        LaunchedEffectHolder(
                            gpsDevicesRepository,
                            run {
                                // Resolves the selected GPS device once, when the object is built.
                                // It yields null when the activity state is null, the device id is
                                // null, or the device list is null. If the id converts to 7 and
                                // the list holds a device with id 7, that device is passed in;
                                // with no match, firstOrNull gives null.
                                val deviceId = ((currentTaskRepository as StateRepository<*>).state.value as ActivityModel?)
                                    ?.externalGpsDeviceId
                                    ?.toInt()
                                    ?: return@run null

                                // Lookup the GPS device that is currently selected
                                return@run (
                                    gpsDevicesRepository.state.value
                                        ?: return@run null
                                    ).firstOrNull { it.id == deviceId }
                            },
                            SequentialEmitContinuation(
                                currentTaskRepository,
                                userPreferencesRepository,
                                null,
                            ),
                        )
                    )
                }
                // The first argument uses the three-argument ActivitySyncQueue built from task,
                // session and preference repositories.
                21 -> HomeSafeViewModel(
                    ActivitySyncQueue(
                        appComponent.currentTaskRepository.get(),
                        appComponent.trackingSessionRepository.get(),
                        appComponent.userPreferencesRepository.get()
                    ),
                    io.sentry.android.core.internal.util.c_2(
                        appComponent.currentTaskRepository.get()
                    )
                )
                // userRepository is fetched twice, once for RefreshTaskUseCase and once as the
                // last argument of LaunchCoordinator.
                22 -> HomeViewModel(
                    LaunchCoordinator(
                        appComponent.activityTypesRepository.get(),
                        appComponent.currentTaskRepository.get(),
                        appComponent.createDataStoreRepository(),
                        createUseCase(),
                        appComponent.createUserSession(),
                        appComponent.taskListRepository.get(),
                        RefreshTaskUseCase(
                            appComponent.userRepository.get(),
                            appComponent.currentTaskRepository.get(),
                            appComponent.contextDelegate.get(),
                            appComponent.statusRepository.get()
                        ),
                        appComponent.userRepository.get(),
                    )
                )
                // Builds a route-saving use case from the current task, an address lookup over a
                // new geocoder, and the journey repository.
                23 -> JourneyViewModel(
                    SaveRouteUseCase(
                        appComponent.currentTaskRepository.get(),
                        AddressLookup(
                            appComponent.createGeocoder()
                        ),
                        appComponent.journeyRepository.get()
                    )
                )
                // Prefills the login email: the stored userEmail if there is one, else the current
                // user's email, else an empty string. orEmpty takes a nullable receiver, so when
                // the user state is null the chain still gives "" rather than null.
                24 -> {
                    val ghsPreferences = appComponent.ghsPreferences.get()
                    val userRepository = appComponent.userRepository.get()
                    // The provider list holds only PASSWORD, and PASSWORD is also the initially
                    // selected provider.
                    LoginViewModel(
                        LoginState(
                            ghsPreferences.userEmail
                                ?: ((userRepository as StateRepository<*>).state.value as User?)
                                    ?.email.orEmpty(),
                            listOf(AuthProvider.PASSWORD),
                            AuthProvider.PASSWORD,
                            43
                        ),
                        LoginDependencies(
                            appComponent.authApi.get(),
                            appComponent.createEndpointRepository(),
                            appComponent.environmentRepository.get(),
                            appComponent.ghsPreferences.get(),
                            appComponent.userRepository.get()
                        )
                    )
                }
                // Combines the task, session, map and context services into one NetworkReporter
                // for the map screen.
                25 -> MyMapViewModel(
                    NetworkReporter(
                        appComponent.currentTaskRepository.get(),
                        appComponent.trackingSessionRepository.get(),
                        appComponent.mapRepository.get(),
                        appComponent.contextDelegate.get()
                    )
                )
                // currentTypeRepository must also be a NotesRepository, or the cast throws
                // ClassCastException. Both "note" and "uri" may be missing and are passed on as
                // null.
                26 -> {
                    val notesRepository = appComponent.currentTypeRepository.get() as NotesRepository
                    val note = savedStateHandle.get<String>("note")
                    val uri = savedStateHandle.get<Uri>("uri")
                    // NoteInput takes the uri first and the note second, the reverse of the order
                    // they are read above.
                    NoteViewModel(
                        LocationViewModelHolder(
                            notesRepository,
                            NoteInput(uri, note)
                        )
                    )
                }
                // The only dependency is the user repository, wrapped in UserSaveHandler.
                27 -> NotificationsViewModel(
                    UserSaveHandler(
                        appComponent.userRepository.get()
                    )
                )
                // This is the third argument list used for ActivitySyncQueue, here built from
                // user, preferences and data store repositories.
                28 -> OrgViewModel(
                    ActivitySyncQueue(
                        appComponent.userRepository.get(),
                        appComponent.userPreferencesRepository.get(),
                        appComponent.createDataStoreRepository()
                    )
                )
                // Unlike most cases, the context and user repository here come from component; the
                // context is checked before the view model receives it.
                29 -> {
                    val context = component.contextModule.context
                    ProvisionChecks.checkProvided(context)
                    PaymentViewModel(
                        context,
                        component.userRepository.get()
                    )
                }
                30 -> PersonalAppEntryViewModel(
                    TokenPreferences(
                        appComponent.ghsPreferences.get()
                    )
                )
                // Pairs the holder's phone motion event bus with the user preferences repository
                // wrapped in ComponentHolder.
                31 -> PhoneMotionSettingsViewModel(
                    phoneMotionEventBus.get(),
                    ComponentHolder(
                        appComponent.userPreferencesRepository.get()
                    )
                )
                32 -> EventModel()
                33 -> PinSettingsViewModel(
                    PinSettingsStore(
                        appComponent.userRepository.get()
                    )
                )
                // With no "mode" entry saved, the PIN store starts in PinMode.CHECK_PIN.
                34 -> {
                    val userRepository = appComponent.userRepository.get()
                    PinViewModel(
                        PinStore(
                            savedStateHandle.get<PinMode>("mode") ?: PinMode.CHECK_PIN,
                            userRepository
                        )
                    )
                }
                // Built from the current task, a new user session and the holder's
                // createRepository helper.
                35 -> PlanViewModel(
                    SaveController(
                        appComponent.currentTaskRepository.get(),
                        appComponent.createUserSession(),
                        createRepository()
                    )
                )
                // Builds the largest graph in this branch. currentTaskRepository and several other
                // repositories are requested many times through .get(), and
                // createPersonalRepository is also used by cases 40 and 42.
                36 -> PreStartViewModel(
                    TripCoordinator(
                        appComponent.contextDelegate.get(),
                        appComponent.currentTaskRepository.get(),
                        appComponent.buttonRepository.get(),
                        appComponent.gpsDevicesRepository.get(),
                        appComponent.createUserSession(),
                        appComponent.preStartRepository.get(),
                        appComponent.userPreferencesRepository.get(),
                        appComponent.vehiclesRepository.get()
                    ),
                    StartDependencies(
                        appComponent.contextDelegate.get(),
                        appComponent.currentTaskRepository.get(),
                        appComponent.trackingRepository.get(),
                        createPersonalRepository(),
                        ActivityLocationUpdater(
                            appComponent.currentTaskRepository.get(),
                            appComponent.createDataStoreRepository(),
                            AddressLookup(
                                appComponent.createGeocoder()
                            ),
                            appComponent.taskListRepository.get(),
                            appComponent.configRepository.get(),
                            createProfileUseCase(),
                            SessionLoader(
                                appComponent.userRepository.get(),
                                appComponent.currentTaskRepository.get(),
                                appComponent.ghsPreferences.get()
                            ),
                            appComponent.trackingSessionRepository.get(),
                            appComponent.createSyncClient(),
                            appComponent.currentTypeRepository.get(),
                            appComponent.statusRepository.get(),
                            ActivityCache(
                                appComponent.endpoint.get()
                            ),
                            appComponent.userRepository.get()
                        ),
                        appComponent.createRemoteDataSource()
                    )
                )
                // Wires the profile event bus and store together with user and endpoint
                // repositories held in DispatchHolder.
                37 -> ProfileViewModel(
                    profileEventBus.get(),
                    profileEventStore.get(),
                    DispatchHolder(
                        appComponent.userRepository.get(),
                        appComponent.createEndpointRepository()
                    )
                )
                38 -> EventModel()
                // The "result" entry is required: without it this case throws
                // IllegalArgumentException with "Result is required." and no StateModel is built.
                39 -> StateModel(
                    profileEventBus.get(),
                    DeviceSetupContent(
                        savedStateHandle.get<RegistrationResult>("result") ?: throw IllegalArgumentException(
                            "Result is required."
                        )
                    )
                )
                // Shares createPersonalRepository and createRemoteDataSource with case 36.
                40 -> ResumeViewModel(
                    TaskInteractor(
                        appComponent.currentTaskRepository.get(),
                        appComponent.trackingRepository.get(),
                        createPersonalRepository(),
                        appComponent.createRemoteDataSource()
                    )
                )
                // The "planned" flag defaults to false when the entry is missing.
                41 -> RiskAssessmentViewModel(
                    BlockCipherTable(
                        appComponent.currentTaskRepository.get(),
                        appComponent.currentTypeRepository.get(),
                        appComponent.riskAssessmentRepository.get()
                    ),
                    savedStateHandle.get<Boolean>("planned") ?: false
                )
                // Gathers nine services into SettingsDependencies, including both
                // createPersonalRepository and createUseCase from the holder.
                42 -> SettingsViewModel(
                    SettingsDependencies(
                        appComponent.createDataStoreRepository(),
                        appComponent.userRepository.get(),
                        appComponent.userPreferencesRepository.get(),
                        appComponent.ghsPreferences.get(),
                        appComponent.createUserSession(),
                        appComponent.settingsRepository.get(),
                        appComponent.createEndpointRepository(),
                        createPersonalRepository(),
                        createUseCase()
                    )
                )
                // The setup screen takes the setup bus and store plus many helpers. Several are
                // different instances of the same classes, such as two LocationViewModelHolder
                // objects and two CurrentTaskHolder objects that differ only in their trailing 0
                // or 1.
                43 -> SetupViewModel(
                    setupEventBus.get(),
                    setupEventStore.get(),
                    ActivityRepositories(
                        appComponent.currentTaskRepository.get(),
                        appComponent.activityTypeCategoriesRepository.get(),
                        appComponent.activityTypesRepository.get(),
                        appComponent.createContactsRepository(),
                        p_2(
                            appComponent.activityTypesRepository.get(),
                            appComponent.activityTypeCategoriesRepository.get(),
                            appComponent.currentTaskRepository.get(),
                            appComponent.createContactsRepository(),
                            appComponent.ghsPreferences.get(),
                            appComponent.configRepository.get()
                        ),
                        appComponent.configRepository.get(),
                        appComponent.createUserSession(),
                        appComponent.currentTypeRepository.get(),
                        appComponent.setupRepository.get()
                    ),
                    ClassHolder().apply {
                        // ClassHolder is created with no arguments, and its two repositories are
                        // assigned afterwards inside apply; the object is passed on only after
                        // both assignments.
                        currentTaskRepository = appComponent.currentTaskRepository.get()
                        currentTypeRepository = appComponent.currentTypeRepository.get()
                    },
                    SiteActionHandler(
                        appComponent.currentTaskRepository.get(),
                        appComponent.supervisorsRepository.get(),
                        appComponent.setupApi.get(),
                        appComponent.sitesRepository.get(),
                        appComponent.createGeocoder(),
                        createRepository(),
                        appComponent.createUserSession(),
                        appComponent.configRepository.get()
                    ),
                    component.contextModule.context.also { ProvisionChecks.checkProvided(it) },
                    FileContent().apply {
                        // In this case the four FileContent slots hold task, type, type categories
                        // and types in that order. Case 49 fills the same slots with different
                        // services.
                        first = appComponent.currentTaskRepository.get()
                        second = appComponent.currentTypeRepository.get()
                        third = appComponent.activityTypeCategoriesRepository.get()
                        fourth = appComponent.activityTypesRepository.get()
                    },
                    LocationViewModelHolder(
                        appComponent.currentTaskRepository.get(),
                        appComponent.currentTypeRepository.get()
                    ),
                    CurrentTaskHolder(
                        appComponent.currentTaskRepository.get(),
                        0
                    ),
                    LocationViewModelHolder(
                        appComponent.createContactsRepository(),
                        appComponent.configRepository.get()
                    ),
                    ImageSource(
                        appComponent.setupApi.get()
                    ),
                    io.sentry.internal.debugmeta.c_2(
                        appComponent.setupApi.get(),
                        appComponent.sitesRepository.get()
                    ),
                    CurrentTaskHolder(
                        appComponent.currentTaskRepository.get(),
                        1
                    )
                )
                // Returns a new EventModel; case 45 pairs the setup event bus with a starting
                // SetupState.
                44 -> EventModel()
                // The initial setup state holds an empty list, false and two nulls.
                45 -> StateModel(
                    setupEventBus.get(),
                    SetupState(
                        emptyList(),
                        false,
                        null,
                        null
                    )
                )
                // Shares the data store repository and createUseCase with case 42, and adds the
                // shared-devices API.
                46 -> SharedMobileDeviceViewModel(
                    UnassignUseCase(
                        appComponent.createDataStoreRepository(),
                        appComponent.sharedDevicesApi.get(),
                        createUseCase(),
                        appComponent.userRepository.get()
                    )
                )
                // Combines the data store repository with the shared-devices API and its
                // repository for the list screen.
                47 -> SharedMobileDevicesViewModel(
                    SettingsPropertiesHolder(
                        appComponent.createDataStoreRepository(),
                        appComponent.sharedDevicesApi.get(),
                        appComponent.sharedDevicesRepository.get()
                    )
                )
                // The panic handler is nested inside FinishHolder. ImageSource is built here from
                // appQueries, while in cases 17 and 43 it is built from other services.
                48 -> SilentSafeViewModel(
                    FinishHolder(
                        ActivityPanicHandler(
                            appComponent.contextDelegate.get(),
                            ImageSource(
                                appComponent.appQueries.get()
                            ),
                            appComponent.trackingRepository.get(),
                            createProfileUseCase(),
                            appComponent.createSessionCoordinator(),
                            appComponent.createSyncClient()
                        )
                    )
                )
                // The four FileContent slots hold context delegate, current task, user and current
                // type, in that order.
                49 -> StartTrackingViewModel(
                    startTrackingEventBus.get(),
                    startTrackingEventStore.get(),
                    FileContent().apply {
                        first = appComponent.contextDelegate.get()
                        second = appComponent.currentTaskRepository.get()
                        third = appComponent.userRepository.get()
                        fourth = appComponent.currentTypeRepository.get()
                    }
                )
                50 -> EventModel()
                // The context is checked before it is used to test the notification permission.
                51 -> {
                    val eventModel = startTrackingEventBus.get()
                    val context = appComponent.contextModule.context
                    ProvisionChecks.checkProvided(context)
                    // The fourth field is true only when the device runs API 33 (TIRAMISU) or
                    // later and POST_NOTIFICATIONS is not granted. For example, it is false on API
                    // 32 whatever the grant, and true on API 33 without the grant.
                    StateModel(
                        eventModel,
                        StartTrackingState2(
                            null,
                            true,
                            true,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                                !context.hasPermission("android.permission.POST_NOTIFICATIONS"),
                            true,
                            true,
                            null,
                            false,
                            false,
                            null
                        )
                    )
                }
                // Reuses the ContactMapModel class with the session, map and task repositories, a
                // different argument list from case 18.
                52 -> SummaryViewModel(
                    ContactMapModel(
                        appComponent.trackingSessionRepository.get(),
                        appComponent.mapRepository.get(),
                        appComponent.currentTaskRepository.get()
                    )
                )
                // Supervisors and supervisor requests are paired with a new user session.
                53 -> SupervisorsViewModel(
                    SupervisorDependencies(
                        appComponent.supervisorsRepository.get(),
                        appComponent.supervisorRequestsRepository.get(),
                        appComponent.createUserSession()
                    )
                )
                // The whole savedStateHandle is passed in, so this view model reads its own
                // arguments, unlike the cases that pick single keys here.
                54 -> SupportViewModel(
                    MiscEndpointStore(appComponent.supportApi.get()),
                    savedStateHandle
                )
                // The API client comes from createApiClient, while the other four services come
                // through .get().
                55 -> TabViewModel(
                    HomeDependencies(
                        appComponent.createApiClient(),
                        appComponent.dashboardRepository.get(),
                        appComponent.currentTaskRepository.get(),
                        appComponent.tabsRepository.get(),
                        appComponent.configRepository.get()
                    )
                )
                // "key_activity" is required: without it this case throws IllegalStateException
                // with "Activity not set." before any other dependency is built.
                56 -> TaskViewModel(
                    DeleteTaskContext(
                        savedStateHandle.get<ActivityModel>("key_activity")
                            ?: throw IllegalStateException("Activity not set."),
                        appComponent.createUserSession(),
                        ActivitySyncer(
                            appComponent.createApiClient(),
                            appComponent.taskListRepository.get(),
                            appComponent.taskItemsRepository.get(),
                        )
                    )
                )
                // The ActivitySyncer here is built with the same three arguments as in case 56,
                // but as a separate instance.
                57 -> TasksViewModel(
                    JourneyInteractor(
                        ActivitySyncer(
                            appComponent.createApiClient(),
                            appComponent.taskListRepository.get(),
                            appComponent.taskItemsRepository.get(),
                        ),
                        appComponent.taskItemsRepository.get(),
                        appComponent.createUserSession(),
                        appComponent.taskListRepository.get()
                    )
                )
                // The user preferences repository is requested twice, once for LoginHost and once
                // for VbttnEventHandler.
                58 -> VBTTNViewModel(
                    LoginHost(
                        appComponent.userPreferencesRepository.get()
                    ),
                    VbttnEventHandler(
                        appComponent.userPreferencesRepository.get(),
                        appComponent.userRepository.get()
                    )
                )
                // Mirrors case 20 for vehicles: the three repositories are fetched once so the
                // lookup and DispatchCommands share them.
                59 -> {
                    val vehiclesRepository = appComponent.vehiclesRepository.get()
                    val currentTaskRepository = appComponent.currentTaskRepository.get()
                    val userPreferencesRepository = appComponent.userPreferencesRepository.get()
                    VehicleSelectorViewModel(
                        VehicleSelectorDependencies(
                            vehiclesRepository,
                            run {
                                // Resolves the selected vehicle once, when the object is built,
                                // giving null if the activity state, vehicleId or vehicle list is
                                // null. A vehicleId converting to 12 picks the first vehicle whose
                                // id is 12, else null.
                                val vehicleId = ((currentTaskRepository as StateRepository<*>).state.value as ActivityModel?)
                                    ?.vehicleId
                                    ?.toInt()
                                    ?: return@run null

                                // Lookup the vehicle that is currently selected
                                return@run (
                                    vehiclesRepository.state.value
                                        ?: return@run null
                                    ).firstOrNull { it.id == vehicleId }
                            },
                            DispatchCommands(
                                currentTaskRepository,
                                userPreferencesRepository,
                                null,
                            ),
                        )
                    )
                }
                // The last valid index. It takes the preferences repository from component, not
                // appComponent, and any higher index falls to AssertionError.
                60 -> WarningsViewModel(
                    component.userPreferencesRepository.get()
                )
                else -> throw AssertionError(index)
            }
        }
    }
}
