package supervisors.ui

/**
 * Sealed, so a when over events can be exhaustive without else.
 */
sealed interface SupervisorEvent {
    /** The info button: the tab's info page (TabEffectHandler kind 0). */
    data object None : SupervisorEvent
}

/** Loads the team leaders and the call centre again (ActionDispatcher kind 1: loading). */
data object SupervisorEventOn : SupervisorEvent

/** Puts a failed load aside (ActionDispatcher kind 1: done). */
data object SupervisorEventOff : SupervisorEvent
