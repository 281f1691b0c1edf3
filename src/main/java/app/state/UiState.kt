package app.state

/**
 * A screen state reduced to the status it shows.
 */
data class UiState(val status: Any?)
