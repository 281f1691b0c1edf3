/*
 * Maps an activity's approval and deadline state to an icon, a color and a label, and wraps a
 * blocking geocoder lookup in a flow. Each status helper first asks ActivityReports for the
 * deadline state at the given time. Awaiting approval is checked first, then an approved status,
 * and only then does the deadline state decide. The three helpers rank these cases in slightly
 * different ways, so a change to one does not carry over to the others.
 */
package app.ui5

import android.location.Address
import android.location.Geocoder
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.R
import app.android.ActivityReports
import app.data.models.Activity2
import app.data.models.ApprovalStatus
import app.data.models.DeadlineStatus
import app.model.LocalConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

object LocationStatusUtils {
@Suppress("DEPRECATION")
fun geocodeFlow(geocoder: Geocoder, locationName: String): Flow<List<Address>?> {
    // The flow is cold, so the lookup runs again on each collection, on the collector's
    // dispatcher, and returns at most one address. Any exception from the geocoder is caught and
    // becomes a single null emission, so null means the lookup failed, while an empty list means
    // nothing matched.
    return flow { emit(geocoder.getFromLocationName(locationName, 1)) }
        .catch { emit(null) }
}

// Status helper functions
@DrawableRes
fun statusIconRes(activity: Activity2, now: Long): Int {
    val dueState = with(ActivityReports) { activity.computeDueState(now) }
    if (activity.approvalAwaiting) {
        return R.drawable.ic_hourglass
    }
    // A declined activity gets no icon of its own and falls through to the deadline circle, just
    // like one with no status.
    when (activity.approvalStatus) {
        ApprovalStatus.APPROVED -> return R.drawable.ic_verified
        ApprovalStatus.DECLINED, null -> {}
    }
    // A null deadline state gives the empty circle, overdue gives red, and every other state gives
    // green.
    return when (dueState) {
        null -> R.drawable.ic_circle_empty
        DeadlineStatus.OVERDUE -> R.drawable.ic_circle_red
        else -> R.drawable.ic_circle_green
    }
}

@Composable
fun statusColor(activity: Activity2, now: Long): Color {
    val isOverdue = with(ActivityReports) { activity.computeDueState(now) } == DeadlineStatus.OVERDUE
    // Overdue replaces the pending and rejected colors but never the approved one.
    return if (activity.approvalAwaiting) {
        if (isOverdue) LocalConfig.current.overdue else LocalConfig.current.pending
    } else when (activity.approvalStatus) {
        ApprovalStatus.APPROVED -> LocalConfig.current.approved
        ApprovalStatus.DECLINED -> if (isOverdue) LocalConfig.current.overdue else LocalConfig.current.rejected
        // With no approval status and no overdue deadline, the color comes from the Material theme
        // instead of LocalConfig.
        null -> if (isOverdue) LocalConfig.current.overdue else MaterialTheme.colorScheme.primary
    }
}

@StringRes
fun statusTextRes(activity: Activity2, now: Long): Int {
    val dueState = with(ActivityReports) { activity.computeDueState(now) }
    val approvalStatus = activity.approvalStatus
    // A declined activity is labelled rejected only when its deadline state is null or not listed
    // below, so a declined overdue activity reads as overdue.
    if (activity.approvalAwaiting) return R.string.activity_pending
    if (approvalStatus == ApprovalStatus.APPROVED) return R.string.activity_approved

    // A DUE activity must have a scheduledStartTime, or the non-null assertion throws.
    return when (dueState) {
        DeadlineStatus.OVERDUE -> R.string.activity_overdue
        // Due reads as under way only once its scheduled start has passed; before, it is planned.
        DeadlineStatus.DUE -> if (activity.scheduledStartTime!!.time <= System.currentTimeMillis()) R.string.activity_in_progress else R.string.activity_planned
        DeadlineStatus.EXPIRED -> R.string.activity_completed
        else -> if (approvalStatus == ApprovalStatus.DECLINED) R.string.activity_rejected else R.string.activity_planned
    }
}
}
