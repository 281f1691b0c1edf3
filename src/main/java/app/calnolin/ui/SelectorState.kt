package app.calnolin.ui

import app.state.LoadState

/**
 * Snapshot handed to the UI; items is null whenever the repository state is null.
 */
data class SelectorState(
    val loader: LoadState,
    val items: List<Any?>?,
    val selected: Any?,
    @JvmField val publish: (Any?) -> Unit
) {
    /** The chosen item, null while none is. */
    val selection get() = selected

    /** Loads the items again, past the cache. */
    fun refresh() = PhoneMotionSettingsSaveAction(this, 0).invoke()

    fun clearSelection() = PhoneMotionSettingsSaveAction(this, 1).invoke()

    /** Closes the failed load's error; the items stay as they are. */
    fun dismissError() = PhoneMotionSettingsSaveAction(this, 2).invoke()
}
