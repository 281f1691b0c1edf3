/*
 * Immutable snapshot of the five pre-start loaders, plus the publish callback that feeds events
 * back into them.
 */
package app.calnolin.ui

import app.state.ConnectionState
import app.state.SaveAction

data class StartState(
    val startLocationLoader: SaveAction,
    val startLoader: SaveAction,
    val latestActivityLoader: SaveAction,
    val resumeLoader: ConnectionState,
    val startNewLoader: SaveAction,
    val publish: (Any?) -> Unit
)
