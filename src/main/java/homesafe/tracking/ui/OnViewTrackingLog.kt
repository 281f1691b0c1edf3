package homesafe.tracking.ui

/**
 * A TrackingEvent holding an optional URL, with value equality from data class.
 */
data class OnViewTrackingLog(val url: String?) : TrackingEvent()
