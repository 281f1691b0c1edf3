package com.belvitra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.SessionStore
import app.ctrl.TaggedWrapper
import app.flow2.EventBus
import app.ui5.viewModelState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WarningsViewModel @Inject internal constructor(
    userPreferencesRepository: SessionStore,
) : ViewModel() {
    val events = EventBus()

    val state = viewModelState { userPreferencesRepository.userPreferences }

    init {
        // Started in init so events are collected for the view model's whole life, and cancelled
        // with viewModelScope.
        events.launchCollector(viewModelScope, TaggedWrapper(userPreferencesRepository))
    }
}
