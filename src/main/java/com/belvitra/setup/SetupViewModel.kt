package com.belvitra.setup

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.CurrentTaskRepository
import app.activity.ExpiringStore
import app.contact.detail.ContactLoaderHolder
import app.contact.detail.ContactResultMapLambda
import app.flow2.EventBus
import app.flow2.EventStore
import app.setup.ResultProcessor as SiteActionHandler
import app.setup.SetupEvent
import app.setup.SetupInitEvent
import app.setup.SetupReducerFunction
import app.setup.SetupState
import app.ui5.viewModelState
import com.google.android.libraries.places.api.Places
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The setup's state: its events go through the event bus to the store (SetupReducerFunction) and
 * the middleware (ResultProcessor), which writes them to the current activity. The screens'
 * presenters that the first commit builds here (cityLookup, addressLookup, zipValidator…, from
 * holders that exist nowhere) join with the setup screens that read them.
 */
@HiltViewModel
class SetupViewModel @Inject internal constructor(
    val eventModel: EventBus<SetupEvent>,
    private val stateModel: EventStore<SetupEvent, SetupState>,
    siteActionHandler: SiteActionHandler,
    @ApplicationContext applicationContext: Context,
    stateTaskHolder: CurrentTaskRepository,
    selectedContactsHolder: ExpiringStore,
    contactsHolder: ContactLoaderHolder,
) : ViewModel() {

    val state = viewModelState { stateModel.state }

    /** What the setup form shows: the activity being set up and the contacts chosen for it. */
    val currentTask = stateTaskHolder.state
    val selectedContacts = selectedContactsHolder.state

    /** The user's contacts to choose from, loaded from the server when first read. */
    val contactsProvider by lazy {
        viewModelScope.launch { ContactResultMapLambda(contactsHolder)(false) }
        contactsHolder.loader.state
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
            stateReducer = SetupReducerFunction.REDUCER,
            followUpHandler = siteActionHandler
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
