package com.belvitra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.ComponentHolder
import app.flow2.EventBus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PhoneMotionSettingsViewModel @Inject constructor(
    val eventModel: EventBus,
    componentHolder: ComponentHolder
) : ViewModel() {
    /**
     * Started once per ViewModel in viewModelScope, so collection survives activity recreation and
     * stops when the ViewModel is cleared.
     */
    init {
        eventModel.launchCollector(viewModelScope, componentHolder)
    }
}
