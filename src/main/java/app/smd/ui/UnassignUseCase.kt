package app.smd.ui

import app.activity.LocalStore
import app.activity.ResumeSource
import app.sync.ActivitySyncQueue
import hc.u0

/**
 * Holds the dependencies that UnassignSuspendLambda reads to unassign a device.
 */
class UnassignUseCase(
    val deviceRepository: LocalStore,
    val endpoint: u0,
    val dispatcher: ActivitySyncQueue,
    val userRepository: ResumeSource,
)
