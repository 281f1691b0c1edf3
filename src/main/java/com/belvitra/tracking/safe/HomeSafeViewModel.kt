/*
 * Holds the home-safe screen state, built by viewState from the activity sync queue's timeline,
 * and an event bus whose collector is started as the ViewModel is constructed.
 */
package com.belvitra.tracking.safe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.EventBus
import app.sync.ActivitySyncQueue
import common.viewState
import dagger.hilt.android.lifecycle.HiltViewModel
import homesafe.tracking.ui.TrackingEvent as HomeSafeState
import io.sentry.android.core.internal.util.DispatcherProvider
import javax.inject.Inject

@HiltViewModel
class HomeSafeViewModel @Inject constructor(
    activitySyncQueue: ActivitySyncQueue,
    dispatcher: DispatcherProvider,
) : ViewModel() {

    val alertDispatcher = EventBus<HomeSafeState>()

    val state = viewState {

        activitySyncQueue.getActivityTimeline()

    }

    init {
        // Collection is given viewModelScope and the injected dispatcher, tying it to this
        // ViewModel's lifetime.
        alertDispatcher.launchCollector(viewModelScope, dispatcher)
    }

}
