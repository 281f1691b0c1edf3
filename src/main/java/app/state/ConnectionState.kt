package app.state

import com.belvitra.core.data.endpoints.Error

/**
 * Where a one-off request (a save, an unassign) stands: not asked ([ConnectionDisconnected]),
 * running with its input ([ConnectionLoading]), done ([ConnectionIdle]) or failed
 * ([ConnectionError]).
 */
sealed interface ConnectionState

data object ConnectionDisconnected : ConnectionState

data class ConnectionLoading(val input: Any?) : ConnectionState

data object ConnectionIdle : ConnectionState

data class ConnectionError(val error: Error) : ConnectionState
