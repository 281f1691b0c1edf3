package app.task

import app.state.ConnectionState
import app.state.LoadState

/**
 * State of a task and the actions available on it.
 * @param shouldResume whether the task should be resumed.
 * @param shouldPrompt whether the task should be prompted.
 * @param load the load state.
 * @param finish the finish state.
 * @param resume the resume state.
 * @param perform the action to perform.
 */
data class State(
    val shouldResume: Boolean,
    val shouldPrompt: Boolean,
    val load: LoadState,
    val finish: ConnectionState,
    val resume: ConnectionState,
    val perform: (Boolean) -> Unit
)
