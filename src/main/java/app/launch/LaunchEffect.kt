package app.launch

/**
 * What the home screen hands to its route (the tab home) to do: open the setup of a new activity,
 * open the start of the current one, start tracking it, or open an activity ([OnView]).
 */
sealed interface LaunchEffect

/** Opens the start (pre-start) of the current activity: the quick start's hand-on. */
data object OpenStartTracking : LaunchEffect

/** Opens the setup of a new activity: the hand-on of "start new". */
data object StartSetup : LaunchEffect

/** Starts tracking the current activity: the hand-on of a started panic activity. */
data object StartTracking : LaunchEffect
