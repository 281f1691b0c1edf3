/*
 * Immutable snapshot of user, device, activity, billing, quick-start and panic data with their
 * load or connection states, plus a perform callback.
 */
package app.launch

import app.data.models.Activity2
import app.data.models.BillingStatus
import app.data.models.SharedMobileDevice
import app.data.models.User
import app.state.ConnectionState
import app.state.LoadState

/**
 * As a data class, copy() changes single fields while keeping the rest.
 */
data class State(
    val load: LoadState,
    val user: User?,
    val sharedMobileDevice: SharedMobileDevice?,
    val nextScheduledActivity: Activity2?,
    val allowedAlertResumeDelay: Long,
    val quickStartEnabled: Boolean,
    val quickStart: ConnectionState,
    val quickPanicEnabled: Boolean,
    val panicActivity: Activity2?,
    val loadPanic: LoadState,
    val newActivity: ConnectionState,
    val billingStatus: BillingStatus?,
    val perform: Function1<*, *>
)
