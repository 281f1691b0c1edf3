package app.status

import com.belvitra.core.data.endpoints.Error

/** Where sending a message stands: not asked, on its way, sent, or failed with the server's error. */
sealed interface SendStatus {
    data object Idle : SendStatus

    data object Loading : SendStatus

    data object Sent : SendStatus

    data class Failed(val error: Error) : SendStatus
}
