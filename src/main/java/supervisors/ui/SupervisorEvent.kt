package supervisors.ui

/**
 * Sealed, so a when over events can be exhaustive without else.
 */
sealed interface SupervisorEvent
