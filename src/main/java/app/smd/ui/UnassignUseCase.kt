/*
 * Bundles what the unassign action needs: the local device store, the API endpoint flow, the sync
 * queue and a user source.
 */
package app.smd.ui

import app.activity.LocalStore
import app.activity.ResumeSource
import app.sync.ActivitySyncQueue
import app.api.SharedMobileDeviceApi
import kotlinx.coroutines.flow.StateFlow

class UnassignUseCase(
    val deviceRepository: LocalStore,
    val endpoint: StateFlow<SharedMobileDeviceApi>,
    val dispatcher: ActivitySyncQueue,
    val userRepository: ResumeSource,
)
