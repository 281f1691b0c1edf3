package homesafe.tracking.ui

/**
 * What the home-safe screen asks of its activity, through its view model's event bus (the view
 * model's HomeSafeState, the activity's HomeSafeEvent): back to the tabs, the finished activity's
 * journey, or its tracking log ([OnViewTrackingLog]).
 */
sealed class TrackingEvent {
    data object OpenTabs : TrackingEvent()

    data object OpenJourney : TrackingEvent()
}
