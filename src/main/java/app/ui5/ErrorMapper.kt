package app.ui5

import app.network.ApiError
import app.network.NetworkError
import com.belvitra.core.data.endpoints.Error

/**
 * Decides whether a failed call is worth trying again: a connection failure is, and so is a
 * server answer of 429 (too many requests) or a 5xx; any other error is not.
 */
object ErrorMapper {
    fun isRetryable(error: Error): Boolean =
        when (error) {
            is NetworkError -> true
            is ApiError -> error.statusCode == 429 || error.statusCode >= 500
            else -> false
        }
}
