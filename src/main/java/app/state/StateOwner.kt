package app.state

import kotlinx.coroutines.flow.StateFlow

/** What holds a state that can be read at once (LogoutDialogKt's descriptorString reads it). */
interface StateOwner {
    fun state(): StateFlow<*>
}
