package app.setup

/**
 * What the setup's screens and pickers send to SetupViewModel.handleEvent: SetupReducerFunction
 * reduces each into the SetupState, and the setup's middleware (ResultProcessor) writes it to the
 * current activity, the selected contacts or the server.
 */
interface SetupEvent

/** Sent once as the setup opens (SetupViewModel's init): loads the team leaders. */
data object SetupInitEvent : SetupEvent

/** The team leaders that SetupInitEvent loaded (none after a failure). */
data class TeamLeadersLoaded(val teamLeaders: List<*>) : SetupEvent

/** Loads the recently chosen sites again, where the organisation has sites. */
data object LoadRecentSites : SetupEvent

/** Clears the current activity's destination and notes. */
data object ResetCurrentTask : SetupEvent

/** Clears the current activity's vehicle. */
data object ClearCurrentTask : SetupEvent
