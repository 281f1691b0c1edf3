/*
 * Connects an EventBus to PhoneMotionHandler. init starts the bus's collector in viewModelScope,
 * and publish emits into the bus from a new coroutine in that scope, so both end when the view
 * model is cleared.
 */
package com.belvitra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.EventBus
import app.settings.ui.PhoneMotionEvent
import app.settings.ui.PhoneMotionHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PhoneMotionSettingsViewModel @Inject constructor(
    val eventModel: EventBus<Any>,
    componentHolder: PhoneMotionHandler
) : ViewModel() {
    init {
        eventModel.launchCollector(viewModelScope, componentHolder)
    }

    /** Sends [event] to the handler above; the caller doesn't wait for it. */
    fun publish(event: PhoneMotionEvent) {
        viewModelScope.launch { eventModel.emit(event) }
    }
}
