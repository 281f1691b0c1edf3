package app.state

import com.belvitra.core.data.endpoints.Error

/**
 * Where a one-off load (e.g. starting the home's chosen activity) stands: nothing asked
 * ([CancelAction]), asked with its input ([ActionWithRecord]), done ([GhsStatusLoaded]) or failed
 * ([GhsStatusError]).
 */
sealed interface SaveAction

data object CancelAction : SaveAction

data class ActionWithRecord(val record: Any?) : SaveAction

data class GhsStatusLoaded(val value: Any?) : SaveAction

data class GhsStatusError(val error: Error) : SaveAction
