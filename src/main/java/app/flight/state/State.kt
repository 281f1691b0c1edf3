/*
 * Immutable snapshot of activity status, timing, expiry, device and authentication flags, plus a
 * perform callback that accepts any value, including null.
 */
package app.flight.state

import app.data.models.ActivityState
import app.data.models.GhsQuickCheckInOption
import java.util.Date
import kotlin.time.Duration

internal data class State(
    val activityStatus: ActivityState?,
    val finishTime: Date?,
    val reminder: Duration?,
    val expired: Boolean,
    val pinProtected: Boolean,
    val hasGPSDevice: Boolean,
    val extend: Boolean,
    val quickCheckInOption: GhsQuickCheckInOption?,
    val authenticated: Boolean,
    val perform: (Any?) -> Unit,
)
