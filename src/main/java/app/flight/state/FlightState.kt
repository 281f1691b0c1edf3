package app.flight.state

import app.data.models.ActivityState

/** What the tracking screen's navigation (TrackingNavigationAction) follows: the activity's status and whether its countdown has lapsed. */
data class FlightState(val activityStatus: ActivityState?, val expired: Boolean)
