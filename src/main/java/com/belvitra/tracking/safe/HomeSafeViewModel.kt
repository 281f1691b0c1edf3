package com.belvitra.tracking.safe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow2.EventBus
import io.sentry.android.core.internal.util.DispatcherProvider
import presentation.ViewModelStates
import sync.ActivitySyncQueue

class HomeSafeViewModel(
    activitySyncQueue: ActivitySyncQueue,
    dispatcher: DispatcherProvider,
) : ViewModel() {

    val alertDispatcher = EventBus<HomeSafeState>()

    val state = ViewModelStates.derive(this) {

        // The state follows the activity timeline from the sync queue.
        activitySyncQueue.getActivityTimeline()

    }

    init {
        // Starts in init on viewModelScope, so collection stops when the view model is cleared.
        alertDispatcher.launchCollector(viewModelScope, dispatcher)
    }

}
