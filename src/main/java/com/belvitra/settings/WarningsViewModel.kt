/*
 * Holds the warnings screen's state, read from the session store's user preferences, and routes
 * settings events through an event bus to a handler built on that same store.
 */
package com.belvitra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.SessionStore
import app.flow2.EventBus
import app.settings.ui.SettingsEvent2
import app.settings.ui.WarningsHandler
import app.ui5.viewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class WarningsViewModel @Inject internal constructor(
    userPreferencesRepository: SessionStore,
) : ViewModel() {
    val events = EventBus<SettingsEvent2>()

    val state = viewModelState { userPreferencesRepository.userPreferences }

    init {
        // Started in init so that events published later already have a collector, which is tied
        // to viewModelScope.
        events.launchCollector(viewModelScope, WarningsHandler(userPreferencesRepository))
    }

    /** Sends [event] to the handler above; the caller doesn't wait for it. */
    fun publish(event: SettingsEvent2) {
        viewModelScope.launch { events.emit(event) }
    }
}
