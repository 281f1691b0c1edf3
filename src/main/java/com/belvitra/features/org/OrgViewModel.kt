/*
 * Hilt view model that exposes the ActivitySyncQueue state through viewModelState, handing it a
 * lambda that reads the queue's state.
 */
package com.belvitra.features.org

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import sync.ActivitySyncQueue
import viewmodel.viewModelState

@HiltViewModel
class OrgViewModel @Inject constructor(
        activitySyncQueue: ActivitySyncQueue,
) : ViewModel() {
    val state = viewModelState { activitySyncQueue.state }
}
