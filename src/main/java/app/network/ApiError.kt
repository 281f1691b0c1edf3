package app.network

import app.data.models.GHSError
import app.ui5.ErrorMapper
import com.belvitra.core.data.endpoints.Error

/**
 * The server answered with an error status: [response] is the error body it sent and
 * [statusCode] the HTTP status.
 */
public data class ApiError(
    public val response: GHSError,
    public val statusCode: Int,
) : Error {

    override fun isRetryable(): Boolean =
        ErrorMapper.isRetryable(this)

    override fun toString(): String = "Api(statusCode=$statusCode, response=$response)"
}
