/*
 * Runs the start-tracking screen's state. The injected store is started once, in init, with
 * StartTrackingReducer and the configuration, and events reach it through the bus.
 */
package com.belvitra.features.start

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.StartTrackingEvent
import app.features.starttracking.StartTrackingReducer
import app.features.starttracking.StartTrackingState
import content.FileContent
import app.flow2.EventBus
import app.flow2.EventStore
import kotlinx.coroutines.launch

class StartTrackingViewModel(
	val eventModel: EventBus<StartTrackingEvent>,
	stateModel: EventStore<StartTrackingEvent, StartTrackingState>,
	configuration: FileContent
) : ViewModel() {
	init {
		stateModel.start(viewModelScope, StartTrackingReducer, configuration)
	}

	/**
	 * Emission runs in a viewModelScope coroutine, so this returns at once without suspending the
	 * caller.
	 */
	fun handleEvent(event: StartTrackingEvent) { viewModelScope.launch { eventModel.emit(event) } }
}
