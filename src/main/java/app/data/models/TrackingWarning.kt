package app.data.models

import kotlinx.serialization.Serializable

/**
 * A tracking warning or error about an activity, with the device report it was raised with. It is
 * kept until it has been sent to the activity's tracking-warning endpoint.
 */
@Serializable
data class TrackingWarning(
    val severity: TrackingSeverity,
    val title: String,
    val activityId: Long,
    val report: String,
)

/** The same warning, under the names other parts of the app use. */
typealias GhsTrackingAlert = TrackingWarning
typealias TrackingAlert = TrackingWarning
