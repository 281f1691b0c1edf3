package connection

import com.belvitra.core.data.endpoints.Error

/**
 * Where a save to the server stands (the PIN screen's save of a new PIN): nothing sent, or a failed
 * save's error dismissed ([ConnectionDisconnected]); being sent, with what is sent
 * ([ConnectionLoading]); saved ([ConnectionIdle]); failed with its [error][ConnectionError].
 */
sealed interface ConnectionState

data object ConnectionDisconnected : ConnectionState

data class ConnectionLoading(val value: Any?) : ConnectionState

data object ConnectionIdle : ConnectionState

data class ConnectionError(val error: Error) : ConnectionState
