package app.calnolin.ui

import app.state.LoadState

/**
 * Snapshot handed to the UI; items is null whenever the repository state is null.
 */
data class SelectorState(
    val loader: LoadState,
    val items: List<Any?>?,
    val selected: Any?,
    val publish: (Any?) -> Unit
)
