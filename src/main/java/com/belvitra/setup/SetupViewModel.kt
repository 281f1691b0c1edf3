package com.belvitra.setup

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs.CurrentTaskHolder
import app.files.FileContent
import app.flow2.EventBus
import app.flow2.EventStore
import app.runtime.ClassHolder
import app.runtime.LocationViewModelHolder
import app.setup.ActivityRepositories
import app.setup.SetupEvent
import app.setup.SetupInitEvent
import app.setup.SetupReducerFunction
import app.setup.SiteActionHandler
import app.ui5.viewModelState
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.image.SuspendWorker

@HiltViewModel
class SetupViewModel @Inject internal constructor(
    private val eventModel: EventBus,
    private val stateModel: EventStore,
    private val navigator: ActivityRepositories,
    private val analytics: ClassHolder,
    siteActionHandler: SiteActionHandler,
    @ApplicationContext applicationContext: Context,
    fileContent: FileContent,
    contactsHolder: LocationViewModelHolder,
    addressTaskHolder: CurrentTaskHolder,
    cityHolder: LocationViewModelHolder,
    suspendWorker: SuspendWorker,
    debugMetaLoader: io.sentry.internal.debugmeta.c_2,
    stateTaskHolder: CurrentTaskHolder,
) : ViewModel() {

    val state = viewModelState { stateModel.state }

    /**
     * Each helper below is built only on first access and runs in viewModelScope, so its work
     * stops when the view model is cleared.
     */
    val cityLookup by lazy { cityHolder.initLoadCities(viewModelScope) }
    val addressLookup by lazy { addressTaskHolder.initLookupAddress(viewModelScope) }
    val debugMetaResolver by lazy { debugMetaLoader.initLookupDebugMeta(viewModelScope) }
    val formatter by lazy { stateTaskHolder.initLookupState(viewModelScope) }
    val notifier by lazy { suspendWorker.initNotifyOwner(viewModelScope) }
    val contactsProvider by lazy { contactsHolder.initLoadContacts(viewModelScope) }
    val zipValidator by lazy { fileContent.initValidateZip(viewModelScope) }

    val mapsProvider by lazy {
        eventModel.buildCreator(viewModelScope)
    }

    init {
        // Places must be initialized before any Places client is created, so this comes first in
        // init.
        Places.initialize(
            applicationContext,
            "YOUR_PLACES_API_KEY",
        )

        // The store is started before the first event is emitted, so SetupInitEvent reaches a
        // running reducer and its middleware.
        stateModel.start(
            scope = viewModelScope,
            reservedKey = SetupReducerFunction.REDUCER,
            middleware = siteActionHandler
        )

        handleEvent(SetupInitEvent)
    }

    /**
     * Emits in viewModelScope, so callers need no coroutine, and pending emissions are cancelled
     * when the view model is cleared.
     */
    fun handleEvent(event: SetupEvent) {
        viewModelScope.launch {
            eventModel.emit(event)
        }
    }
}
