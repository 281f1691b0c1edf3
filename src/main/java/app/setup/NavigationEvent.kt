package app.setup

/**
 * What the setup form hands to its activity's navigation (ActionDispatcher kind 6), beside
 * OnNavigate and OnShowInfo.
 */
interface NavigationEvent

/** Continue: on to pre-start, once the activity's time and contacts allow it. */
data object ContinueEvent : NavigationEvent

/** Sets the activity up from a calendar appointment (the calendar picker). */
data object LaunchSettingsEvent : NavigationEvent
