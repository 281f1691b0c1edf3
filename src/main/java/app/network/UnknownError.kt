/*
 * Wraps any other Throwable as an endpoint Error and delegates the retry decision to ErrorMapper.
 */
package app.network

import app.ui5.ErrorMapper
import com.belvitra.core.data.endpoints.Error

public data class UnknownError(
    public val error: Throwable,
) : Error {

    override fun isRetryable(): Boolean =
        ErrorMapper.isRetryable(this)

    override fun toString(): String = "Unknown(error=$error)"
}
